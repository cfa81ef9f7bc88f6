// Stands in for the Bukkit API: a husk mob.
package org.bukkit.entity;

import org.bukkit.Location;

public class Husk extends LivingEntity {
    public Husk(Location location) { super(EntityType.HUSK, location); }
}
