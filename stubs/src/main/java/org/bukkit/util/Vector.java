// Stands in for the Bukkit API: a mutable three-number vector.
package org.bukkit.util;

import org.bukkit.Location;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vector setY(double value) {
        y = value;
        return this;
    }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    /** Scales to length 1; the zero vector gives NaN, as in Bukkit. */
    public Vector normalize() { return multiply(1 / Math.sqrt(x * x + y * y + z * z)); }

    @Override
    public String toString() { return Location.format(x, y, z); }
}
