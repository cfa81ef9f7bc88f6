// Stands in for the Bukkit API: an item stack lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack stack;

    public Item(Location location, ItemStack stack) {
        super(EntityType.DROPPED_ITEM, location);
        this.stack = stack.clone();
    }

    public ItemStack getItemStack() { return stack.clone(); }

    @Override
    public String toString() { return "item " + getEntityId(); }
}
