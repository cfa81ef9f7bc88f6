/*
 * Looks up armor points, toughness and knockback resistance, either by Material or by a lowercase
 * material word. The getTotal methods use the Material path to sum these over a living entity's
 * four equipment slots. The string-keyed maps and overloads serve callers that only know a
 * material word. Values not listed fall back to zero.
 */
package IxroDor.utils;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class ArmorValues { // Armor, toughness and knockback resistance values of armor materials and pieces

			/**
			 * Holds armor points per vanilla armor Material. ELYTRA is listed with 0, and
			 * getArmor(Material) also returns 0 for any type not in the map.
			 */
			public static HashMap<Material, Integer> values = new HashMap<Material, Integer>();
			public static HashMap<String, Integer> helmetValues;
			public static HashMap<String, Integer> chestplateValues;
			public static HashMap<String, Integer> leggingsValues;
			public static HashMap<String, Integer> bootsValues;
			
			static {
			values.put(Material.LEATHER_HELMET, 1);
			values.put(Material.LEATHER_BOOTS, 1);
			values.put(Material.LEATHER_LEGGINGS, 2);
			values.put(Material.LEATHER_CHESTPLATE, 3);
			
			values.put(Material.GOLDEN_HELMET, 2);
			values.put(Material.GOLDEN_BOOTS, 1);
			values.put(Material.GOLDEN_LEGGINGS, 3);
			values.put(Material.GOLDEN_CHESTPLATE, 5);
			
			values.put(Material.IRON_HELMET,2);
			values.put(Material.IRON_BOOTS, 2);
			values.put(Material.IRON_LEGGINGS, 5);
			values.put(Material.IRON_CHESTPLATE, 6);
			
			values.put(Material.CHAINMAIL_HELMET, 2);
			values.put(Material.CHAINMAIL_BOOTS, 1);
			values.put(Material.CHAINMAIL_LEGGINGS, 4);
			values.put(Material.CHAINMAIL_CHESTPLATE, 5);
			
			values.put(Material.DIAMOND_HELMET, 3);
			values.put(Material.DIAMOND_BOOTS, 3);
			values.put(Material.DIAMOND_LEGGINGS, 6);
			values.put(Material.DIAMOND_CHESTPLATE, 8);
			
			values.put(Material.NETHERITE_HELMET, 3);
			values.put(Material.NETHERITE_BOOTS, 3);
			values.put(Material.NETHERITE_LEGGINGS, 6);
			values.put(Material.NETHERITE_CHESTPLATE, 8);
			
			values.put(Material.ELYTRA, 0);
			
			// These maps repeat the per-slot points keyed by lowercase words. Gold uses "gold",
			// not the GOLDEN prefix of the Material names, so lookups must use these exact keys.
			helmetValues = new HashMap<String, Integer>();
			
			helmetValues.put("leather", 1);
			helmetValues.put("gold", 2);
			helmetValues.put("iron", 2);
			helmetValues.put("chainmail", 2);
			helmetValues.put("diamond", 3);
			helmetValues.put("netherite", 3);
			
			chestplateValues = new HashMap<String, Integer>();
			
			chestplateValues.put("leather", 3);
			chestplateValues.put("gold", 5);
			chestplateValues.put("iron", 6);
			chestplateValues.put("chainmail", 5);
			chestplateValues.put("diamond", 8);
			chestplateValues.put("netherite", 8);
			
			leggingsValues = new HashMap<String, Integer>();
			
			leggingsValues.put("leather", 2);
			leggingsValues.put("gold", 3);
			leggingsValues.put("iron", 5);
			leggingsValues.put("chainmail", 4);
			leggingsValues.put("diamond", 6);
			leggingsValues.put("netherite", 6);
			
			bootsValues = new HashMap<String, Integer>();
			
			bootsValues.put("leather", 1);
			bootsValues.put("gold", 1);
			bootsValues.put("iron", 2);
			bootsValues.put("chainmail", 1);
			bootsValues.put("diamond", 3);
			bootsValues.put("netherite", 3);
			
			}
	
			public static Integer toughness (Material material) { 
					
				// Matches a substring of the enum name, so any DIAMOND_ type gets 2, any
				// NETHERITE_ type gets 3, and everything else gets 0.
				if (material.name().contains("DIAMOND")) {
					return 2;
				} else if (material.name().contains("NETHERITE")) {
					return 3;
				} else {
					return 0;
				}
				
			}
			
			/**
			 * The match is case-sensitive: only lowercase words such as "diamond" match, so
			 * "DIAMOND" gives 0.
			 */
			public static Integer toughness (String material) { 
				
				if (material.contains("diamond")) {
					return 2;
				} else if (material.contains("netherite")){
					return 3;
				}  else {
					return 0;
				}
				
			}
			
			/**
			 * Each netherite piece adds 0.1, so a full netherite set sums to about 0.4 in
			 * getTotalKnockbackResistance.
			 */
			public static Double knockback_resistance(Material material) {
				
				if (material.name().contains("NETHERITE")) {
					
					return 0.1;
					
				} else {
					return 0.0;
				}
				
				}
			
			/**
			 * Returns an Integer, 1 for a netherite word and 0 otherwise, on a different scale
			 * from the Material overload's 0.1.
			 */
			public static Integer knockback_resistance(String material) {
				
				if (material.contains("netherite")) {
					return 1;
				} else return 0;
				
			}
			
			
			/**
			 * Adds the table value of each non-null slot. A diamond helmet and an iron chestplate
			 * with empty legs and feet give 3 + 6 = 9.0, and types outside the table add 0.
			 */
			public static Double getTotalArmour(LivingEntity entity) {
				
				EntityEquipment equipment = entity.getEquipment();
				
				double armour = 0;
				
				if (equipment.getHelmet() != null) {
					armour += getArmor(equipment.getHelmet().getType());
				}
				
				if (equipment.getBoots() != null) {
					armour += getArmor(equipment.getBoots().getType());
				}
				
				if (equipment.getLeggings() != null) {
					armour += getArmor(equipment.getLeggings().getType());
				}
				
				if (equipment.getChestplate() != null) {
					armour += getArmor(equipment.getChestplate().getType());
				}
				
				return armour;
				
			}
			
			/**
			 * Sums toughness per slot the same way, so two netherite and two diamond pieces give
			 * 3+3+2+2 = 10.0.
			 */
			public static Double getTotalToughness(LivingEntity entity) {
				
				EntityEquipment equipment = entity.getEquipment();
				
				double toughness = 0;
				
				if (equipment.getHelmet() != null) {
					toughness += toughness(equipment.getHelmet().getType());
				}
				
				if (equipment.getBoots() != null) {
					toughness += toughness(equipment.getBoots().getType());
				}
				
				if (equipment.getLeggings() != null) {
					toughness += toughness(equipment.getLeggings().getType());
				}
				
				if (equipment.getChestplate() != null) {
					toughness += toughness(equipment.getChestplate().getType());
				}
				
				return toughness;
				
			}
			
			public static Double getTotalKnockbackResistance(LivingEntity entity) {
				
				EntityEquipment equipment = entity.getEquipment();
				
				double knockback = 0;
				
				if (equipment.getHelmet() != null) {
					knockback += knockback_resistance(equipment.getHelmet().getType());
				}
				
				if (equipment.getBoots() != null) {
					knockback += knockback_resistance(equipment.getBoots().getType());
				}
				
				if (equipment.getLeggings() != null) {
					knockback += knockback_resistance(equipment.getLeggings().getType());
				}
				
				if (equipment.getChestplate() != null) {
					knockback += knockback_resistance(equipment.getChestplate().getType());
				}
				
				return knockback;
				
			}
			
			/**
			 * Uses a zero default so callers never unbox a null from the map.
			 */
			public static Integer getArmor(Material m) {
				
				if (values.containsKey(m)) {
					return values.get(m);
				} else return 0;
				
			}
			
			/**
			 * Returns a fixed figure per material word that is not taken from the per-slot tables.
			 * Leather, gold and unknown words give 0.0.
			 */
			public static Double getArmor(String s) {
				
				switch(s) {
				case "netherite":
					return 20.00;
				case "diamond":
					return 20.00;
				case "iron":
					return 15.00;
				case "chainmail":
					return 12.00;
				default:
					return 0.00;
									
				}
				
			}
			
		
			}
