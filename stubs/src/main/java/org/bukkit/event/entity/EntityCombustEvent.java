// Stands in for the Bukkit API: an entity is about to burn.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustEvent extends EntityEvent {
    public EntityCombustEvent(Entity entity) { super(entity); }
}
