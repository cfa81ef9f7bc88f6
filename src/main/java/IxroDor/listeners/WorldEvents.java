/*
 * When a newly generated chunk is populated, all of its block states with tile data are passed to
 * LootTableBuilder.fillChests, including blocks that are not chests.
 */
package IxroDor.listeners;

import IxroDor.subsystems.spawnInChests.LootTableBuilder;

import org.bukkit.block.BlockState;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.bukkit.event.world.LootGenerateEvent;

public class WorldEvents implements Listener {
    @EventHandler
    public void onChunkGeneration(final ChunkPopulateEvent event){
        BlockState[] tileEntities = event.getChunk().getTileEntities();
        LootTableBuilder.fillChests(tileEntities);
    }
    @EventHandler
    public void onLootGeneration(final LootGenerateEvent event){
    }
}
