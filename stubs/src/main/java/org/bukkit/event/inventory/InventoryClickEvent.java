// Stands in for the Bukkit API: a player clicks a slot with an item on the cursor.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
    private final Inventory clickedInventory;
    private final int slot;
    private final ItemStack cursor;

    public InventoryClickEvent(Player player, Inventory open, Inventory clickedInventory, int slot, ItemStack cursor) {
        super(player, open);
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.cursor = cursor;
    }

    public Player getWhoClicked() { return getPlayer(); }

    /** Null for a click outside any inventory. */
    public Inventory getClickedInventory() { return clickedInventory; }

    public int getSlot() { return slot; }

    public ItemStack getCursor() { return cursor; }
}
