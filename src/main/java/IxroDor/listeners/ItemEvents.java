/*
 * Forwards the combustion of any entity, and every item despawn, to ItemProtector, which receives
 * the raw event and decides what to track.
 */
package IxroDor.listeners;

import IxroDor.subsystems.protectItems.ItemProtector;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.ItemDespawnEvent;

public class ItemEvents implements Listener {
    @EventHandler
    public void onDestroy(EntityCombustEvent event){
        ItemProtector.trackItems(event);
    }
    @EventHandler
    public void onDespawn(ItemDespawnEvent event){
        ItemProtector.trackItems(event);
    }
}
