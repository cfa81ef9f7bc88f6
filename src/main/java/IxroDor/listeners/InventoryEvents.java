/*
 * Hooks every inventory open and close to the charm GUI: on close the inventory is checked for
 * saving, and on open the charms are returned into it.
 */
package IxroDor.listeners;

import IxroDor.subsystems.charmSystem.CharmGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class InventoryEvents implements Listener {
    @EventHandler
    public void onCloseInv(InventoryCloseEvent event){
        Inventory inv = event.getInventory();
        // The cast assumes the viewer is a Player. A new CharmGUI is built for each event, so no
        // GUI object is shared between events here.
        Player player = (Player) event.getPlayer();
        CharmGUI charmGUI = new CharmGUI(player);
        charmGUI.checkSaveInv(inv,player);
    }
    @EventHandler
    public void onOpenInv(InventoryOpenEvent event){
        Inventory inv = event.getInventory();
        Player player = (Player) event.getPlayer();
        CharmGUI charmGUI = new CharmGUI(player);
        charmGUI.returnCharms(inv,player);
    }
}
