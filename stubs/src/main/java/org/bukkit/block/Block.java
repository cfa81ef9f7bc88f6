// Stands in for the Bukkit API: one block of the world, a view that reads and writes the world's store.
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getY() { return y; }

    public Material getType() { return getBlockData().getMaterial(); }

    public void setType(Material type) { world.setBlockData(this, new BlockData(type)); }

    public BlockData getBlockData() { return world.getBlockData(this); }

    public void setBlockData(BlockData data) { world.setBlockData(this, data); }

    /**
     * Bukkit takes the biome at the block's full position; this stub looks it up by X alone, one
     * biome per 16-block column.
     */
    public Biome getBiome() { return world.getBiome(x); }

    public Location getLocation() { return new Location(world, x, y, z); }

    @Override
    public boolean equals(Object other) {
        return other instanceof Block block && block.world == world && block.x == x && block.y == y && block.z == z;
    }

    @Override
    public int hashCode() { return Objects.hash(x, y, z); }
}
