// Stands in for the Bukkit API: a stray mob.
package org.bukkit.entity;

import org.bukkit.Location;

public class Stray extends LivingEntity {
    public Stray(Location location) { super(EntityType.STRAY, location); }
}
