package IxroDor.utils;

import IxroDor.Main;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

public class BlockTracker {
	
	// Stores original block data so the blocks can be restored, e.g. after a specified delay.
	
	Main main = Main.getPlugin(Main.class);
	
	public BlockTracker() {
		// Every instance is added to allInstances so that restoreAllBlocks can reach it, until its
		// delayed restore has run.
		allInstances.add(this);
		}
	
	/**
	 * Maps each block to its original type and block data.
	 */
	public HashMap<Block, Pair<Material, BlockData>> blocks = new HashMap<Block, Pair<Material, BlockData>>();
	
	public static HashSet<BlockTracker> allInstances = new HashSet<BlockTracker>();
		
    public void restoreBlocks(int time) {
                // time is in seconds and becomes ticks at 20 per second: 5 becomes 100. The map is
                // read when the task runs, so blocks added in the meantime are restored too.
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(main,  new Runnable() {

                        @Override
                        public void run() {
                                
                            blocks.forEach((b, m) -> {
                            	
                                b.setType(m.getLeft());
                                b.setBlockData(m.getRight());
                                
                            });
                            allInstances.remove(BlockTracker.this);
                        }
                },20*time);
    }
        
    /**
     * Restores at once, without a delay; entries are kept, so pending delayed tasks will set them
     * again.
     */
    public static void restoreAllBlocks() {
    	
    	for (BlockTracker e : allInstances) {
    		
    		e.blocks.forEach((b, m) -> {
            	
                b.setType(m.getLeft());
                b.setBlockData(m.getRight());
                
            });
    	}
    }

}
