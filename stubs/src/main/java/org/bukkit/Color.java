// Stands in for the Bukkit API: an RGB colour for dust particles.
package org.bukkit;

public final class Color {
    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * No 0 to 255 check here; Bukkit throws outside that range.
     */
    public static Color fromRGB(int red, int green, int blue) { return new Color(red, green, blue); }

    @Override
    public String toString() { return "rgb(" + red + ", " + green + ", " + blue + ")"; }
}
