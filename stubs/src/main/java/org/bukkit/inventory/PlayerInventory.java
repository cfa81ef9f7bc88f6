// Stands in for the Bukkit API: a player's 36 slots, and the armour of the player's equipment.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private final EntityEquipment equipment;

    public PlayerInventory(EntityEquipment equipment) {
        // Only 36 storage slots here; Bukkit's player inventory also counts armour and off-hand
        // slots.
        super(36, "Inventory");
        this.equipment = equipment;
    }

    public ItemStack getHelmet() { return equipment.getHelmet(); }

    public ItemStack getChestplate() { return equipment.getChestplate(); }

    public ItemStack getLeggings() { return equipment.getLeggings(); }

    public ItemStack getBoots() { return equipment.getBoots(); }

    public void setHelmet(ItemStack stack) { equipment.setHelmet(stack); }

    public void setChestplate(ItemStack stack) { equipment.setChestplate(stack); }

    public void setLeggings(ItemStack stack) { equipment.setLeggings(stack); }

    public void setBoots(ItemStack stack) { equipment.setBoots(stack); }
}
