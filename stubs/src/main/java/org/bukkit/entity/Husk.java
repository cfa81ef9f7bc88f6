// Stands in for the Bukkit API: a husk mob, a kind of zombie.
package org.bukkit.entity;

import org.bukkit.Location;

public class Husk extends Zombie {
    public Husk(Location location) { super(EntityType.HUSK, location); }
}
