// Stands in for the Bukkit API: something in the world, with an id, a place and a velocity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final EntityType type;
    private final Location location;
    private final int id;
    protected UUID uuid = UUID.randomUUID();
    private String customName;
    private Vector velocity = new Vector(0, 0, 0);

    /** Puts the entity into the world of the location, which gives it its id. */
    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
        this.id = location.getWorld().addEntity(this);
    }

    public int getEntityId() { return id; }

    public EntityType getType() { return type; }

    public Location getLocation() { return location.clone(); }

    /** Turns the entity to face yaw and pitch, in degrees. */
    public void setRotation(float yaw, float pitch) {
        location.setYaw(yaw);
        location.setPitch(pitch);
    }

    public World getWorld() { return location.getWorld(); }

    public UUID getUniqueId() { return uuid; }

    public String getCustomName() { return customName; }

    public void setCustomName(String customName) { this.customName = customName; }

    /**
     * Gives the stored vector itself, not a copy as Bukkit does; editing it alters the velocity.
     */
    public Vector getVelocity() { return velocity; }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        show("velocity " + velocity);
    }

    public void remove() { getWorld().removeEntity(this); }

    /** Shows a change of the entity to whoever sees it; only a player does. */
    protected void show(String change) {
    }

    @Override
    public String toString() { return type.name().toLowerCase() + " " + id; }
}
