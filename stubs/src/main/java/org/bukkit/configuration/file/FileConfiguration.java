// Stands in for the Bukkit API: a configuration read by dotted paths and saved as YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> section)) {
                return null;
            }
            value = section.get(key);
        }
        return value;
    }

    /** Sets the value, making the sections on the way; null removes the key, an item stack is kept as its map. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            // An item stack is stored as its map, so get gives the map back; Bukkit keeps the
            // object and writes it with a "==" type key.
            section.put(keys[keys.length - 1], value instanceof ItemStack stack ? stack.serialize() : value);
        }
    }

    public void createSection(String path) { set(path, new LinkedHashMap<String, Object>()); }

    /** Any scalar as text; null for a section or a missing key. */
    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof Map ? null : String.valueOf(value);
    }

    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean bool && bool; }

    public ItemStack getItemStack(String path) {
        return get(path) instanceof Map<?, ?> map ? ItemStack.deserialize(map) : null;
    }

    /**
     * Parent folders are not made here, so a missing one fails the write; Bukkit creates them
     * first.
     */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, writer);
        }
    }
}
