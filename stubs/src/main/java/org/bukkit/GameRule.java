// Stands in for the Bukkit API: the game rules a world keeps.
package org.bukkit;

public final class GameRule<T> {
    public static final GameRule<Boolean> KEEP_INVENTORY = new GameRule<>("keepInventory", false);

    private final String name;
    private final T defaultValue;

    private GameRule(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() { return name; }

    T getDefault() { return defaultValue; }
}
