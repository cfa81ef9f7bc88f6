// Stands in for the Bukkit API: static calls go to the one running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }

    public static void setServer(Server running) { server = running; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static Player getPlayer(UUID id) { return server.getPlayer(id); }

    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored here, while Bukkit keeps it as the new inventory's holder.
        return new Inventory(size, title);
    }
}
