// Stands in for the Bukkit API: an event about a player's open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public abstract class InventoryEvent extends Event {
    private final Player player;
    private final Inventory inventory;

    protected InventoryEvent(Player player, Inventory inventory) {
        this.player = player;
        this.inventory = inventory;
    }

    public Player getPlayer() { return player; }

    /** The inventory that is open. */
    public Inventory getInventory() { return inventory; }
}
