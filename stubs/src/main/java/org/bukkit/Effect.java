// Stands in for the Bukkit API: world effects.
package org.bukkit;

public enum Effect {
    WITHER_BREAK_BLOCK
}
