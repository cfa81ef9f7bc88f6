/*
 * Keeps a static map from lowercase config keys to Bukkit Enchantment constants, which initialize
 * fills with five entries, next to a second static map from strings to integers.
 */
package IxroDor.configuration;

import java.util.HashMap;

import org.bukkit.enchantments.Enchantment;

public class ConfigDictionary {

    private static HashMap<String, Enchantment> EnchantmentDictionary = new HashMap<>();
    private static HashMap<String, Integer> AttributeDictionary = new HashMap<>();

    /**
     * Each call puts the same five keys again, so calling it more than once leaves the map at five
     * entries.
     */
    public static void initialize() {
        EnchantmentDictionary.put("sharpness", Enchantment.DAMAGE_ALL);
        EnchantmentDictionary.put("unbreaking", Enchantment.DURABILITY);
        EnchantmentDictionary.put("fire_aspect", Enchantment.FIRE_ASPECT);
        EnchantmentDictionary.put("knockback", Enchantment.KNOCKBACK);
        EnchantmentDictionary.put("looting", Enchantment.LOOT_BONUS_MOBS);
    }

}
