package IxroDor.listeners;

import IxroDor.subsystems.charmSystem.CharmGUI;
import IxroDor.utils.PlayerChecker;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

/**
 * Clicks reach the off-hand ability, and clicks in the charm menu follow its rules.
 */
public class ClickEvents implements Listener {
    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        //using off hand check ability
        PlayerChecker.offhandChecker(event.getPlayer(),event);
    }
    @EventHandler
    public void onClick(InventoryClickEvent event){
        Inventory clicked = event.getClickedInventory();
        // A click outside any inventory is left alone.
        if (clicked == null){
            return;
        }
        // getWhoClicked returns a HumanEntity, and the cast takes every clicker to be a Player.
        Player player = (Player) event.getWhoClicked();
        CharmGUI charmGUI = new CharmGUI(player);
        // Locked slots of the charm menu, and anything but a charm put into it, are refused.
        if (charmGUI.checkForbiddenFields(clicked,event.getSlot()) || !charmGUI.checkCharm(clicked,event.getInventory(),event.getCursor())){
            event.setCancelled(true);
        }
        // Slot 8 of the charm menu is its close button.
        if (clicked.equals(charmGUI.guiInventory) && event.getSlot() == 8){
            player.closeInventory();
        }
    }
}
