// Stands in for the Bukkit API: numbered slots of item stacks; the inventory keeps its own copies.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() { return title; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack == null || stack.getType() == Material.AIR ? null : stack.clone();
    }

    /** The first empty slot, or -1 when all are taken. */
    public int firstEmpty() {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /** Puts each stack into the first empty slot; what finds no room comes back by its index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftovers = new HashMap<>();
        // Uses empty slots only; Bukkit first tops up similar stacks to their maximum size.
        for (int i = 0; i < stacks.length; i++) {
            int slot = firstEmpty();
            if (slot < 0) {
                leftovers.put(i, stacks[i]);
            } else {
                setItem(slot, stacks[i]);
            }
        }
        return leftovers;
    }

    /** The title, then a line for each slot that holds something. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n  ").append(title).append(" ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
