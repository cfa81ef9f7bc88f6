/*
 * Restores a player's saved inventory on join and saves it when they quit or are kicked. Players
 * found in TricksterChestplate's sneaking set at that moment are the exception and get no save on
 * leaving.
 */
package IxroDor.listeners;

import IxroDor.abilities.armorPieces.TricksterChestplate;
import IxroDor.subsystems.saveInventory.InventorySaver;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class LoginEvents implements Listener {
    @EventHandler
    public void onLogin(final PlayerLoginEvent event){
    }
    @EventHandler
    public void onJoin(final PlayerJoinEvent event){
        if (Bukkit.getPluginManager().getPlugin("IxroDor").getConfig().getBoolean("ixrodor.custom_textures")){
        }
        //retrieve saved inventory
        Player player = event.getPlayer();
        InventorySaver.returnInventory(player.getUniqueId());
    }
    @EventHandler
    public void onDisconnect(final PlayerQuitEvent event){
        //save inventory before logging out
        Player player = event.getPlayer();
        // A player still in the sneaking set skips saveInventory entirely, so no save is made for
        // this departure.
        if (TricksterChestplate.playersSneaking.contains(player.getUniqueId())){
            return;
        }
        InventorySaver.saveInventory(player.getUniqueId());
    }
    @EventHandler
    public void onKick(final PlayerKickEvent event){
        //save inventory before logging out
        Player player = event.getPlayer();
        if (TricksterChestplate.playersSneaking.contains(player.getUniqueId())){
            return;
        }
        InventorySaver.saveInventory(player.getUniqueId());
    }
}
