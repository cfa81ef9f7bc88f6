// Stands in for the Bukkit API: particle types.
package org.bukkit;

public enum Particle {
    REDSTONE, SOUL;

    /** Colour and size of a REDSTONE particle. */
    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        @Override
        public String toString() { return color + " size " + size; }
    }
}
