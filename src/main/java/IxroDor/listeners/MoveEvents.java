/*
 * Sends every player movement to the boots check and every sneak toggle to the chestplate check.
 * Players in the trickster sneaking set then also trigger that chestplate's active ability.
 */
package IxroDor.listeners;

import IxroDor.abilities.AbilityRegister;
import IxroDor.abilities.armorPieces.TricksterChestplate;
import IxroDor.utils.PlayerChecker;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class MoveEvents implements Listener {
    @EventHandler
    public void onMove(PlayerMoveEvent event){
        //using boots check move
        PlayerChecker.bootsChecker(event.getPlayer(),event);

    }
    @EventHandler
    public void onSneak(PlayerToggleSneakEvent event){
        //using chestplate check ability
        PlayerChecker.chestplateChecker(event.getPlayer(),event);
        // Membership is tested after chestplateChecker has run, so any change that check makes to
        // the set is already seen here.
        if (TricksterChestplate.playersSneaking.contains(event.getPlayer().getUniqueId())){
            AbilityRegister.get("trickster_chestplate").activeAbility(event.getPlayer(),event);
        }
    }
}
