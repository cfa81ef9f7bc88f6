/*
 * Builds the two shared loot tables once, at class load, from the item register, reading each
 * item's rarity from its own YAML file. fillChests then drops a random item into chests. Chests in
 * the deep dark draw from the charm table and all others from the item table, each with its own
 * percentage chance from the main config.
 */
package IxroDor.subsystems.spawnInChests;

import IxroDor.configuration.Configurator;
import IxroDor.items.GodItem;
import IxroDor.items.ItemRegister;
import IxroDor.utils.BidiMap;

import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;

public class LootTableBuilder {
	// This goes through the item register and populates two loot tables based on code names and rarity weights.
	
	public static LootTable charmTable = new LootTable();
	public static LootTable itemTable = new LootTable();
	
	static {
		Configurator configurator = new Configurator();
		
		BidiMap allItems = ItemRegister.getRegister();
		
		for(Map.Entry<String, GodItem> e : allItems.entrySet()) {
			
			// Any key containing "charm" is read as a name plus a one-digit level: key x_charm_2
			// reads items/x_charm.yml and its rarity_level_2 value. The last character must be a
			// digit, or parseInt throws inside this static block.
			if (e.getKey().contains("charm")) {
				
				FileConfiguration config = configurator.getCustomConfig("items/" + e.getKey().substring(0, e.getKey().length() - 2) 
						+ ".yml");
				
				int level = Integer.parseInt(e.getKey().substring(e.getKey().length() - 1)); // last char in string, which is the level
				
				Double weight = config.getDouble("rarity_level_" + Integer.toString(level) );
											
				charmTable.addItem(e.getKey(), weight);
				
			} else {
				
				FileConfiguration config = configurator.getCustomConfig("items/" + e.getKey() + ".yml");
				
				// Bukkit's getDouble reads a missing key as 0, and a zero weight is never picked
				// by getRandomItem.
				Double weight = config.getDouble("rarity");
				
				itemTable.addItem(e.getKey(), weight);
				
			}
			
		}
		
	}
		
	public static void fillChests(BlockState [] allStates) {
		
		Random r = new Random();
		FileConfiguration config = Bukkit.getPluginManager().getPlugin("IxroDor").getConfig();
				
		for (BlockState state : allStates) {
			
			// One number is drawn per block state, whether or not it is a chest. The range is 1 to
			// 100, so a chance of 25 passes for 25 of the 100 values.
			int randomInt = r.nextInt(100) + 1; // inclusive
			
			if (state.getType() == Material.CHEST || state.getType() == Material.CHEST_MINECART 
					|| state.getType() == Material.TRAPPED_CHEST) {
										
				Chest chest = (Chest) state;
									
				if (chest.getInventory().firstEmpty() != -1) { // returns -1 if there is no space in inventory.
									
					if (state.getLocation().getBlock().getBiome() == Biome.DEEP_DARK) {
												
						if (randomInt <= config.getInt("ixrodor.charm_spawn_chance")) {
							
							chest.getInventory().addItem(charmTable.getRandomItem());
							
						}
						
					} else {
																		
						if (randomInt <= config.getInt("ixrodor.spawn_in_chest_chance")) {
																							
							chest.getInventory().addItem(itemTable.getRandomItem());
							
						}
					}
				
				}
			}
		}
	}
}
