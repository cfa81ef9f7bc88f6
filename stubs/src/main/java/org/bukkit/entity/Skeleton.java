// Stands in for the Bukkit API: a skeleton mob.
package org.bukkit.entity;

import org.bukkit.Location;

public class Skeleton extends LivingEntity {
    public Skeleton(Location location) { super(EntityType.SKELETON, location); }
}
