/*
 * Static lookup from item code name to its single Ability instance. The table is filled by the
 * static block when the class loads, and add can insert or replace entries later.
 */
package IxroDor.abilities;

import IxroDor.abilities.armorPieces.BootsLeaping;
import IxroDor.abilities.armorPieces.NecromancerCrown;
import IxroDor.abilities.armorPieces.TricksterChestplate;
import IxroDor.abilities.weapons.ShieldWall;
import IxroDor.abilities.weapons.ThunderAxe;

import java.util.HashMap;

public class AbilityRegister {

    /**
     * One instance per item name, so its cooldown maps are shared by every player using that item.
     */
    private static HashMap<String, Ability> register = new HashMap();

    public static HashMap<String, Ability> getRegister() {
        return AbilityRegister.register;
    }
    public static void add(String itemName, Ability ability) {
        register.put(itemName, ability);
    }

    /**
     * Returns null for a name that was never registered.
     */
    public static Ability get(String itemName) {
        return register.get(itemName);
    }


    static {

        // Each key equals the constructor argument, which Ability uses to find items/<name>.yml.
        register.put("thunder_axe", new ThunderAxe("thunder_axe"));
        register.put("boots_leaping", new BootsLeaping("boots_leaping"));
        register.put("trickster_chestplate", new TricksterChestplate("trickster_chestplate"));
        register.put("necromancer_crown", new NecromancerCrown("necromancer_crown"));
        register.put("shield_wall", new ShieldWall("shield_wall"));
    }
}
