// Stands in for the Bukkit API: an item lying in the world is about to despawn.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;

public class ItemDespawnEvent extends EntityEvent {
    public ItemDespawnEvent(Item item) { super(item); }

    @Override
    public Item getEntity() { return (Item) entity; }
}
