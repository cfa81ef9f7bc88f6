// Stands in for the Bukkit API: a stack of items with its meta; getItemMeta gives a copy and setItemMeta keeps one.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    /**
     * Any set meta counts, even an empty one, unlike Bukkit, which says false when the meta holds
     * nothing.
     */
    public boolean hasItemMeta() { return meta != null; }

    /**
     * For AIR this still gives an empty meta, unlike Bukkit, which gives null.
     */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Type, amount and the whole meta, as a configuration saves them. */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta != null) {
            map.put("meta", meta.serialize());
        }
        return map;
    }

    public static ItemStack deserialize(Map<?, ?> map) {
        ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue());
        if (map.get("meta") instanceof Map<?, ?> meta) {
            stack.meta = ItemMeta.deserialize(meta);
        }
        return stack;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack stack && stack.type == type && stack.amount == amount && Objects.equals(stack.meta, meta);
    }

    @Override
    public int hashCode() { return Objects.hash(type, amount, meta); }

    @Override
    public String toString() { return type + " x" + amount + (meta == null ? "" : " " + meta); }
}
