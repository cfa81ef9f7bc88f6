// Stands in for the Bukkit API: the base of a plugin's main class; the server that loads it calls init.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final HashMap<String, PluginCommand> commands = new HashMap<>();
    private Map<String, Object> description;
    private File dataFolder;
    private ClassLoader loader;
    private Logger logger;
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Gives the plugin its plugin.yml, its data folder and the class loader that holds its resources. */
    @SuppressWarnings("unchecked")
    public final void init(Map<String, Object> pluginDescription, File folder, ClassLoader classLoader) {
        description = pluginDescription;
        dataFolder = folder;
        loader = classLoader;
        String name = getName();
        logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                Level level = record.getLevel();
                Bukkit.getServer().print("[" + name + "] " + (level == Level.INFO ? "" : level + ": ") + record.getMessage());
            }
        };
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(usage == null ? "/" + command.getKey() : usage.toString()));
        }
    }

    /** True when plugin.yml gives the permission to players who are not operators. */
    public boolean grantsByDefault(String permission) {
        Object declared = ((Map<?, ?>) description.getOrDefault("permissions", Map.of())).get(permission);
        Object value = declared instanceof Map<?, ?> map ? map.get("default") : null;
        return "true".equals(String.valueOf(value)) || "not op".equals(value);
    }

    @Override
    public String getName() { return String.valueOf(description.get("name")); }

    @Override
    public File getDataFolder() { return dataFolder; }

    @Override
    public Logger getLogger() { return logger; }

    public Server getServer() { return Bukkit.getServer(); }

    /** The command that plugin.yml declares under that name in any case, else null. */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    @Override
    public FileConfiguration getConfig() {
        // Unlike Bukkit, the jar's config.yml is not set as defaults, so a key missing from the
        // file gives no value.
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    /** Copies the resource of the plugin's jar into the data folder, never over an existing file unless replace. */
    public void saveResource(String path, boolean replace) {
        File target = new File(dataFolder, path);
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
            }
            // An existing file with replace false is skipped silently here; Bukkit logs a warning
            // instead.
            if (replace || !target.exists()) {
                target.getParentFile().mkdirs();
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            logger.severe("Could not save " + target + ": " + e);
        }
    }

    /** The loaded plugin whose main class this is. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (type.isInstance(plugin)) {
                return type.cast(plugin);
            }
        }
        throw new IllegalArgumentException(type.getName() + " is not loaded");
    }
}
