// Stands in for the Bukkit API: a generated chunk and the tile entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.BlockState;

public class Chunk {
    private final List<BlockState> tileEntities = new ArrayList<>();

    public Chunk(List<BlockState> tileEntities) { this.tileEntities.addAll(tileEntities); }

    public BlockState[] getTileEntities() { return tileEntities.toArray(new BlockState[0]); }
}
