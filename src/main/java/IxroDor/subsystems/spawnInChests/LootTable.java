/*
 * Picks item code names at random by weight: each entry's chance is its weight divided by the
 * running total of all added weights.
 */
package IxroDor.subsystems.spawnInChests;

import IxroDor.items.GodItem;
import IxroDor.items.ItemRegister;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;

public class LootTable {

	private HashMap<String, Double> lootData;
	private Double totalWeight;
	
	LootTable () {
		this.lootData = new HashMap<String, Double>();
		this.totalWeight = 0.0;
	}
		
	public void addItem(String codeName, Double weight) {
		
		this.lootData.put(codeName, weight);
		
		this.totalWeight += weight;  // adding weight to total
				
	}
	
	public GodItem getRandomItem() {
		
		Random rand = new Random();
				
		// The draw falls in [0, totalWeight), and nextDouble with a bound needs that bound to be
		// positive, so at least one positive weight must be added first.
		Double randomNumber = rand.nextDouble(this.totalWeight); // returns double between 0 and 'maximum'
					
		Double weightIterator = this.totalWeight;
				
		for (Map.Entry<String, Double> entry : this.lootData.entrySet()) {
									
			weightIterator -= entry.getValue();  // decrementing weight iterator
					
			// Walks down from the total. With A=1, B=3 (total 4) and a draw of 2.5, the value left
			// after A is 3, which is not below 2.5; after B it is 0, which is, so B is returned.
			if (weightIterator < randomNumber) {
			
				return ItemRegister.get(entry.getKey());
				
			}
			
		}
		
		Bukkit.getPluginManager().getPlugin("IxroDor").getLogger().severe("Loot table did not find a random item!");
		return null;
		
	}
	
}
