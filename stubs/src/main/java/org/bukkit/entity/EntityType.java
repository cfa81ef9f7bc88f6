// Stands in for the Bukkit API: the kinds of entity in the stand-in world.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, HUSK, STRAY, DROPPED_ITEM
}
