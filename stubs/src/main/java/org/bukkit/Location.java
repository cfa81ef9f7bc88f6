// Stands in for the Bukkit API: a mutable place in a world, with a facing.
package org.bukkit;

import java.util.Locale;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * Unlike Bukkit's Location, this stub has no equals or hashCode of its own, so two locations with
 * equal coordinates are still not equal.
 */
public class Location implements Cloneable {
    private final World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public void setYaw(float yaw) { this.yaw = yaw; }

    public void setPitch(float pitch) { this.pitch = pitch; }

    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockY() { return (int) Math.floor(y); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public Block getBlock() { return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }

    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    public Location add(Vector vector) { return add(vector.getX(), vector.getY(), vector.getZ()); }

    public Location subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }

    /** The unit vector of the facing: yaw 0 looks along +Z, positive pitch looks down. */
    public Vector getDirection() {
        double yawRadians = Math.toRadians(yaw), pitchRadians = Math.toRadians(pitch);
        double horizontal = Math.cos(pitchRadians);
        return new Vector(0.0 - horizontal * Math.sin(yawRadians), 0.0 - Math.sin(pitchRadians), horizontal * Math.cos(yawRadians));
    }

    @Override
    public Location clone() {
        try {
            return (Location) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Three numbers with two decimals, as the stand-in server prints places and vectors. */
    public static String format(double x, double y, double z) {
        return String.format(Locale.ROOT, "%.2f, %.2f, %.2f", x + 0.0, y + 0.0, z + 0.0);
    }

    /**
     * Bukkit prints the world, coordinates, pitch and yaw; this stub prints only the three
     * coordinates to two decimals.
     */
    @Override
    public String toString() { return format(x, y, z); }
}
