// Stands in for the Bukkit API: a newly generated chunk is populated.
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.Event;

public class ChunkPopulateEvent extends Event {
    private final Chunk chunk;

    public ChunkPopulateEvent(Chunk chunk) { this.chunk = chunk; }

    public Chunk getChunk() { return chunk; }
}
