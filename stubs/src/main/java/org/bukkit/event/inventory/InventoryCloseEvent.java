// Stands in for the Bukkit API: a player is about to close an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends InventoryEvent {
    public InventoryCloseEvent(Player player, Inventory inventory) { super(player, inventory); }
}
