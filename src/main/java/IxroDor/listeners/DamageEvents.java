/*
 * Listens for combat damage and cancels hits between allies. A player in a party cannot hurt a
 * player of the same party, or a companion that checkCompanions links to them, and a companion
 * cannot hurt entities it is linked to. After that filtering, any living attacker's weapon is
 * handed to PlayerChecker for abilities. General damage to dropped items goes to ItemProtector,
 * while damage to living entities goes to the boots check.
 */
package IxroDor.listeners;

import IxroDor.subsystems.partySystem.Companion;
import IxroDor.subsystems.partySystem.Party;
import IxroDor.subsystems.protectItems.ItemProtector;
import IxroDor.utils.PlayerChecker;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageEvents implements Listener {
    @EventHandler
    public void onDealDmg(EntityDamageByEntityEvent event){
        if (event.getDamager() instanceof LivingEntity){
            LivingEntity damager = (LivingEntity) event.getDamager();
            if (damager instanceof Player){
                //check if player is in a party
                Player playerDamager = (Player) damager;
                // Players outside any party skip all ally filtering, so they can hit anyone; only
                // the weapon check below still runs for them.
                if (Party.isInParty(playerDamager.getName())){
                    //attacked by player in same party
                    if (event.getEntity() instanceof Player){
                        Player victim = (Player) event.getEntity();
                        if (Party.checkParty(playerDamager.getName(),victim.getName())){
                            event.setCancelled(true);
                        }
                    }
                    //check damage to companions
                    else if (event.getEntity() instanceof LivingEntity){
                        LivingEntity victim = (LivingEntity) event.getEntity();
                        if (Companion.checkCompanions(damager,victim)){
                            event.setCancelled(true);
                        }
                    }
                }
            }
            else{
                //checks if NPC is damaging a friendly entity
                if (Companion.isCompanion(damager)){
                    if (event.getEntity() instanceof LivingEntity){
                        LivingEntity victim = (LivingEntity) event.getEntity();
                        if (Companion.checkCompanions(damager,victim)){
                            event.setCancelled(true);
                        }
                    }
                }
            }
            //check the weapon of the damager for ability
            PlayerChecker.weaponChecker(damager,event);
        }
    }
    @EventHandler
    public void onDamage(EntityDamageEvent event){
        if (event.getEntity() instanceof Item) {
            ItemProtector.trackItems(event);
            return;
        }
        if (event.getEntity() instanceof LivingEntity){
            PlayerChecker.bootsChecker((LivingEntity) event.getEntity(), event);
        }

    }
}
