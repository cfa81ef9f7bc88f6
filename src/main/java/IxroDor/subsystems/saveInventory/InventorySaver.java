/*
 * Stores each player's four armor slots and charm slots in a per-player YAML file under the
 * plugin's data folder, and writes them back onto the player. Both saving and loading go through
 * openFile, which first creates the file with empty armor and charms sections if it is missing, so
 * every save and load works on an existing file. Each save loads the whole file, changes only its
 * own keys and writes it back, so armor saves and charm saves keep each other's data. The bulk
 * methods walk the online players and call the per-player methods.
 */
package IxroDor.subsystems.saveInventory;

import IxroDor.Main;
import IxroDor.abilities.armorPieces.TricksterChestplate;
import IxroDor.subsystems.charmSystem.CharmGUI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class InventorySaver {

	private static Main plugin = Main.getPlugin(Main.class);
	
	public static void createDataFile(String filepath) {

		File customConfigFile = new File(plugin.getDataFolder(), filepath);

		// An existing file is left untouched, so calling this again never resets saved data.
		if (!customConfigFile.exists()) {

			customConfigFile.getParentFile().mkdirs();
						
			FileConfiguration defaultFile = new YamlConfiguration();
			
			defaultFile.createSection("armor");  // Creating sections, so they appear first
			defaultFile.createSection("charms"); 
			
			try {
				defaultFile.save(customConfigFile);
				} 
			catch (IOException e) {
				// On failure only a warning is logged. Nothing is thrown to the caller, and the
				// file stays absent.
				plugin.getLogger().warning("IOException when trying to create data file for player!");
				}

			}
		
		}
	
	
	public static void createDataFile(UUID playerID) {
				
		// The same path pattern is rebuilt in openFile, saveInventory and saveCharms. All four
		// must stay in sync, or saves and loads would hit different files.
		String filepath = "playerInventories/" + playerID.toString() + ".yml";
		
		createDataFile(filepath);

		}
	
	
	
	public static  FileConfiguration openFile (String filepath) {
		
		File customConfigFile = new File(plugin.getDataFolder(), filepath);
		
		if (customConfigFile.exists()) {
			
			FileConfiguration customData = YamlConfiguration.loadConfiguration(customConfigFile);
					
			return customData;
			
			} else {
				
				// This creates the default file and then recurses, so the second call takes the
				// exists branch and loads the file.
				createDataFile(filepath);
								
				FileConfiguration result = openFile(filepath);
				
				return result;
				
			}
			
		}
	
	
	public static FileConfiguration openFile (UUID playerID) {
		
		String filepath = "playerInventories/" + playerID.toString() + ".yml";
						
		FileConfiguration result = openFile(filepath);
		
		return result;
		
		}
	
	
	
	
	// Saving inventories
	
	public static boolean saveInventory(UUID playerID) {
		
		Player player = Bukkit.getServer().getPlayer(playerID); // if player not online, will be null
		
		FileConfiguration dataFile = openFile(playerID); // will create file if it doesn't exist
				
		// Helmet
		
		ItemStack helmet = player.getInventory().getHelmet();
		// In Bukkit, setting a path to null deletes it, so a null slot leaves no key. Loading then
		// reads null and clears that slot.
		dataFile.set("armor.helmet", helmet);
		
		// Chestplate
		
		ItemStack chestplate = player.getInventory().getChestplate();
		dataFile.set("armor.chestplate", chestplate);
		
		// Leggings
		
		ItemStack leggings = player.getInventory().getLeggings();
		dataFile.set("armor.leggings", leggings);
		
		// Boots
		
		ItemStack boots = player.getInventory().getBoots();
		dataFile.set("armor.boots", boots);
		
		// The path is rebuilt here because the loaded FileConfiguration keeps no reference to the
		// file it came from.
		String filepath = "playerInventories/" + playerID.toString() + ".yml";
		File file = new File(plugin.getDataFolder(), filepath);
		

		try {
			
			dataFile.save(file);
			
			return true;
			
		}
		
		catch (IOException e) {
		
			plugin.getLogger().warning("Failed to save inventory of player :" + playerID.toString() );
			
			return false;

		}
				
	
		} 
	
	
	public static boolean saveAllInvs() {
				
		Collection<Player> onlinePlayers = Bukkit.getOnlinePlayers();
		
		for (Player player : onlinePlayers) {
			
			UUID playerID = player.getUniqueId();
			
			if (TricksterChestplate.playersSneaking.contains(playerID)) {
				continue; // skip players tracked by the trickster chestplate
			}
							
			// The first failed save ends the loop with false, so players later in the iteration
			// are not saved on that call.
			Boolean success = saveInventory(playerID);
						
			if (!success) {

				return false;
				
			}			
	
		}
		
		return true;
		
	}
	
	
	// Loading inventories
	
	public static void returnInventory(UUID playerID) {
		
		// For an unknown player, opening creates an empty file, so every armor slot loads as null
		// and is cleared.
		FileConfiguration dataFile = InventorySaver.openFile(playerID);
				
		Player player = Bukkit.getPlayer(playerID);
		
		// return Helmet
		
		ItemStack helmet = dataFile.getItemStack("armor.helmet");
		player.getInventory().setHelmet(helmet);
		
		// return Chestplate
		
		ItemStack chestplate = dataFile.getItemStack("armor.chestplate");
		player.getInventory().setChestplate(chestplate);
		
		// return Leggings
		
		ItemStack leggings = dataFile.getItemStack("armor.leggings");
		player.getInventory().setLeggings(leggings);
		
		// return Boots
		
		ItemStack boots = dataFile.getItemStack("armor.boots");
		player.getInventory().setBoots(boots);
		
		
	}
	
	public static void returnAllInvs() {
					
		Collection<Player> onlinePlayers = Bukkit.getOnlinePlayers();
		
		for (Player player : onlinePlayers) {
							
			UUID playerID = player.getUniqueId();

			returnInventory(playerID);
										
		}
				
	}
	
	// Charms
	
	public static List<ItemStack> returnCharms(UUID playerID) {
		
		FileConfiguration dataFile = InventorySaver.openFile(playerID);
		
		// The slot count comes from CharmGUI, so the list always has exactly that many entries,
		// with null for slots never saved. Keys are 1-based while list indexes are 0-based.
		int slots = CharmGUI.getMaxSlots();
		
		List<ItemStack> charmList = new ArrayList<ItemStack>();
		
		// Returning each charm the player had
		
		for (int i = 1; i <= slots; i++) {
			charmList.add(dataFile.getItemStack("charms.slot_" + Integer.toString(i)));
		}
		
		return charmList;
		
	}
	
	public static void saveCharms(UUID playerID, List<ItemStack> charmList) {
				
		FileConfiguration dataFile = openFile(playerID); // will create file if it doesn't exist
		
		Plugin plugin = Bukkit.getPluginManager().getPlugin("IxroDor");
		
		int slots = CharmGUI.getMaxSlots();
		
		for (int i  = 1; i <= slots; i++) {
			
			// Entry i - 1 goes to key slot_i, so index 0 goes to charms.slot_1. The list needs at
			// least getMaxSlots entries, or get throws IndexOutOfBoundsException.
			dataFile.set("charms.slot_" + Integer.toString(i), charmList.get(i - 1));
		}
		
		String filepath = "playerInventories/" + playerID.toString() + ".yml";
		File file = new File(plugin.getDataFolder(), filepath);
		
		try {
			dataFile.save(file);
		}
		
		catch (IOException e) {
			// A failure is only logged, and unlike saveInventory, no result reaches the caller.
			plugin.getLogger().warning("Failed to save charm inventory of player :" + playerID.toString() );
		}
		
	}
	
}
