/*
 * Classifies materials and item stacks as helmet, chestplate, leggings or boots purely by the
 * suffix of the Material enum name. Any type ending in _HELMET, such as TURTLE_HELMET, counts,
 * while ELYTRA is not a chestplate.
 */
package IxroDor.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ArmorChecker {

	public static boolean isHelmet(Material item) {
		
		if (item.name().endsWith("_HELMET")) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public static boolean isHelmet(ItemStack itemStack) {
		
		// A null stack, such as an empty equipment slot, is simply not a helmet. The Material
		// overloads expect a non-null value.
		if (itemStack == null) {
			return false;
		}
		String typeNameString = itemStack.getType().name();
		
		if (typeNameString.endsWith("_HELMET")) {
			return true;
		} else {
			return false;
		}
		
	}
	
	/**
	 * Uses the same suffix rule as the helmet check, and the ItemStack overload below adds the
	 * same null guard.
	 */
	public static boolean isChestplate(Material item) {
		
		if (item.name().endsWith("_CHESTPLATE")) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public static boolean isChestplate(ItemStack itemStack) {
		
		if (itemStack == null) {
			return false;
		}
		String typeNameString = itemStack.getType().name();
		
		if (typeNameString.endsWith("_CHESTPLATE")) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public static boolean isLeggings(Material item) {
		
		if (item.name().endsWith("_LEGGINGS")) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public static boolean isLeggings(ItemStack itemStack) {
		
		if (itemStack == null) {
			return false;
		}
		String typeNameString = itemStack.getType().name();
		
		if (typeNameString.endsWith("_LEGGINGS")) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public static boolean isBoots(Material item) {
		
		if (item.name().endsWith("_BOOTS")) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public static boolean isBoots(ItemStack itemStack) {
		
		if (itemStack == null) {
			return false;
		}
		
		String typeNameString = itemStack.getType().name();
		
		if (typeNameString.endsWith("_BOOTS")) {
			return true;
		} else {
			return false;
		}
		
	}
							
	}
