// Stands in for the Bukkit API: biomes of the stand-in world.
package org.bukkit.block;

public enum Biome {
    PLAINS, DEEP_DARK
}
