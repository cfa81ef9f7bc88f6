// Stands in for the Bukkit API: a chest and its 27 slots.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
    private final Inventory inventory = new Inventory(27, "Chest");

    public Chest(Block block) { super(block); }

    public Inventory getInventory() { return inventory; }
}
