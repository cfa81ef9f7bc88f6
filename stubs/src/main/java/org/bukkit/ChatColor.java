// Stands in for the Bukkit API: chat colour and format codes.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), GOLD('6'), WHITE('f'), BOLD('l'), ITALIC('o'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    /** Turns altChar followed by a colour or format code into the section-sign form. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        // The code keeps its case here; Bukkit lowers it.
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7[0-9a-fk-orA-FK-OR]", "");
    }
}
