/*
 * Wraps a HashMap from code names to GodItem values and adds a reverse lookup from a value back to
 * its name.
 */
package IxroDor.utils;

import IxroDor.items.GodItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class BidiMap {
	/*
	 * Map from code names to IxroDor that can also look up the key of a given item.
	 */
	
	public HashMap<String, GodItem> Data;
	
	public BidiMap() {
		this.Data = new HashMap<String, GodItem>();
	}
	
	public void put(String key, GodItem item) {
		this.Data.put(key, item);
	}
	
	public GodItem get(String key) {
		
		return this.Data.get(key);
		
	}
	
	/**
	 * The reverse lookup is a linear scan that matches by reference, while containsValue uses
	 * equals. An equal but distinct instance therefore passes the first check and still returns
	 * null. If a value appears more than once, the key returned is whichever one the HashMap
	 * yields first.
	 */
	public String getKey(GodItem value) {
		 if (!Data.containsValue(value)) {
			 Bukkit.getConsoleSender().sendMessage("Error in BidiMap. map doesn't contain value");
			 return null;
		 }
		 
		 for (String key: this.Data.keySet()){

            if (Data.get(key) == value){
                return key;
            }
		 
		 }
		 
		return null;
		
	}
	
	public Set<Map.Entry<String, GodItem>> entrySet() {
		
		return this.Data.entrySet();
		
	}
	
	public boolean containsValue(ItemStack value) {
		
		return this.Data.containsValue(value);
		
	}
	
	public boolean containsKey(String key) {
		
		return this.Data.containsKey(key);
		
	}
	
	public void remove(String key) {
			
		this.Data.remove(key);
		
	}
	
	/**
	 * Returns a fresh copy, so callers such as ItemProtector hold a snapshot that later puts or
	 * removes do not change.
	 */
	public HashSet<String> getAllKeys() {
		HashSet<String> result = new HashSet<String>();
		
		Set<String> keys = this.Data.keySet();
		
		for (String i : keys ) {
			result.add(i);
		}
		
		return result;
		
	}

}
