/*
 * Routes entity deaths and mob targeting to the helmet check, and drops a dead player's charms.
 */
package IxroDor.listeners;

import IxroDor.subsystems.charmSystem.CharmGUI;
import IxroDor.utils.PlayerChecker;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;

public class EntityEvents implements Listener {
    @EventHandler
    public void onDeath(EntityDeathEvent event){
        //if player kills something
        if (event.getEntity().getKiller() instanceof Player){
            PlayerChecker.helmetChecker(event.getEntity().getKiller(),event);
        }
        //if a player dies
        if (event.getEntity() instanceof Player){
            Player player = (Player) event.getEntity();
            CharmGUI.dropCharms(player);
        }
    }
    @EventHandler public void onTargetPlayer(EntityTargetLivingEntityEvent event ){
        if (event.getTarget() instanceof Player){
            // Here the targeted player, not the mob, is passed to the helmet check.
            PlayerChecker.helmetChecker(event.getTarget(),event);
        }
    }
}
