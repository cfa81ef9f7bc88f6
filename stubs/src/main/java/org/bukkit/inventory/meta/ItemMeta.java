// Stands in for the Bukkit API: an item's name, localized name, lore, enchantments, attribute modifiers, flags, model data and unbreakable flag.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
    private String displayName;
    private String localizedName;
    private List<String> lore;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private LinkedHashMap<Attribute, List<AttributeModifier>> attributes = new LinkedHashMap<>();
    private LinkedHashSet<ItemFlag> flags = new LinkedHashSet<>();
    private Integer customModelData;
    private boolean unbreakable;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public boolean hasLocalizedName() { return localizedName != null; }

    public String getLocalizedName() { return localizedName; }

    public void setLocalizedName(String name) { localizedName = name; }

    public boolean hasLore() { return lore != null; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lines) { lore = lines == null ? null : new ArrayList<>(lines); }

    /**
     * Stores any level and always gives true, ignoring the restriction flag, unlike Bukkit, which
     * refuses a level outside the enchantment's range without that flag and gives false when
     * nothing changed.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
        return true;
    }

    /**
     * Appends even a modifier already listed, unlike Bukkit, which throws IllegalArgumentException
     * for a modifier already applied.
     */
    public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        attributes.computeIfAbsent(attribute, key -> new ArrayList<>()).add(modifier);
        return true;
    }

    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Arrays.asList(itemFlags)); }

    public void setCustomModelData(Integer data) { customModelData = data; }

    public void setUnbreakable(boolean value) { unbreakable = value; }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = getLore();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.attributes = new LinkedHashMap<>();
            for (Map.Entry<Attribute, List<AttributeModifier>> entry : attributes.entrySet()) {
                copy.attributes.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            copy.flags = new LinkedHashSet<>(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes every key, with null values and empty collections, unlike Bukkit, which leaves out
     * parts that are not set.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("display-name", displayName);
        map.put("loc-name", localizedName);
        map.put("lore", lore);
        Map<String, Object> enchantMap = new LinkedHashMap<>();
        for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {
            enchantMap.put(entry.getKey().name(), entry.getValue());
        }
        map.put("enchants", enchantMap);
        Map<String, Object> attributeMap = new LinkedHashMap<>();
        for (Map.Entry<Attribute, List<AttributeModifier>> entry : attributes.entrySet()) {
            List<Object> modifiers = new ArrayList<>();
            for (AttributeModifier modifier : entry.getValue()) {
                modifiers.add(modifier.serialize());
            }
            attributeMap.put(entry.getKey().name(), modifiers);
        }
        map.put("attributes", attributeMap);
        List<String> flagNames = new ArrayList<>();
        for (ItemFlag flag : flags) {
            flagNames.add(flag.name());
        }
        map.put("flags", flagNames);
        map.put("custom-model-data", customModelData);
        map.put("unbreakable", unbreakable);
        return map;
    }

    /**
     * Needs the enchants, attributes, flags and unbreakable keys, as serialize writes them; a map
     * without them throws here, whereas Bukkit reads absent parts as unset.
     */
    @SuppressWarnings("unchecked")
    public static ItemMeta deserialize(Map<?, ?> map) {
        ItemMeta meta = new ItemMeta();
        meta.displayName = (String) map.get("display-name");
        meta.localizedName = (String) map.get("loc-name");
        meta.setLore((List<String>) map.get("lore"));
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("enchants")).entrySet()) {
            meta.enchants.put(Enchantment.valueOf((String) entry.getKey()), ((Number) entry.getValue()).intValue());
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("attributes")).entrySet()) {
            for (Object modifier : (List<?>) entry.getValue()) {
                meta.addAttributeModifier(Attribute.valueOf((String) entry.getKey()), AttributeModifier.deserialize((Map<?, ?>) modifier));
            }
        }
        for (Object flag : (List<?>) map.get("flags")) {
            meta.flags.add(ItemFlag.valueOf((String) flag));
        }
        meta.customModelData = (Integer) map.get("custom-model-data");
        meta.unbreakable = (Boolean) map.get("unbreakable");
        return meta;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && serialize().equals(meta.serialize());
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, localizedName, lore); }

    /** The name, then the localized name and each part that is set. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + displayName + "\"");
        if (localizedName != null) {
            text.append(" (").append(localizedName).append(")");
        }
        if (lore != null) {
            text.append(" lore ").append(lore);
        }
        if (!enchants.isEmpty()) {
            text.append(" enchants ").append(enchants);
        }
        if (!attributes.isEmpty()) {
            text.append(" attributes ").append(attributes);
        }
        if (!flags.isEmpty()) {
            text.append(" flags ").append(flags);
        }
        if (customModelData != null) {
            text.append(" model ").append(customModelData);
        }
        return text + (unbreakable ? " unbreakable" : "");
    }
}
