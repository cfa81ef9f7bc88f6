// Stands in for the Bukkit API: a zombie mob.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends LivingEntity {
    public Zombie(Location location) { super(EntityType.ZOMBIE, location); }

    protected Zombie(EntityType type, Location location) { super(type, location); }
}
