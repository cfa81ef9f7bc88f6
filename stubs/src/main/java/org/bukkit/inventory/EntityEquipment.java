// Stands in for the Bukkit API: what an entity wears and holds; it keeps its own copies.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * An empty slot holds null, so an empty hand gives null here, unlike Bukkit, which gives an AIR
 * stack.
 */
public class EntityEquipment {
    private final ItemStack[] items = new ItemStack[EquipmentSlot.values().length];

    public ItemStack getItem(EquipmentSlot slot) { return items[slot.ordinal()]; }

    public void setItem(EquipmentSlot slot, ItemStack stack) {
        items[slot.ordinal()] = stack == null || stack.getType() == Material.AIR ? null : stack.clone();
    }

    public ItemStack getItemInMainHand() { return getItem(EquipmentSlot.HAND); }

    public ItemStack getItemInOffHand() { return getItem(EquipmentSlot.OFF_HAND); }

    public ItemStack getHelmet() { return getItem(EquipmentSlot.HEAD); }

    public ItemStack getChestplate() { return getItem(EquipmentSlot.CHEST); }

    public ItemStack getLeggings() { return getItem(EquipmentSlot.LEGS); }

    public ItemStack getBoots() { return getItem(EquipmentSlot.FEET); }

    public void setHelmet(ItemStack stack) { setItem(EquipmentSlot.HEAD, stack); }

    public void setChestplate(ItemStack stack) { setItem(EquipmentSlot.CHEST, stack); }

    public void setLeggings(ItemStack stack) { setItem(EquipmentSlot.LEGS, stack); }

    public void setBoots(ItemStack stack) { setItem(EquipmentSlot.FEET, stack); }
}
