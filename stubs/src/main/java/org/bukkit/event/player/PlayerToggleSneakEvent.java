// Stands in for the Bukkit API: a player is about to start or stop sneaking.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {
    private final boolean sneaking;

    public PlayerToggleSneakEvent(Player player, boolean sneaking) {
        super(player);
        this.sneaking = sneaking;
    }

    /** The state the player is about to take. */
    public boolean isSneaking() { return sneaking; }
}
