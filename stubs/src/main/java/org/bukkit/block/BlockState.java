// Stands in for the Bukkit API: the state of a block that holds more than its type.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Material getType() { return block.getType(); }

    public Location getLocation() { return block.getLocation(); }
}
