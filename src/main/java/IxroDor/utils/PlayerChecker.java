/*
 * Runs item-bound abilities for a living entity by reading the localized name stored in each
 * equipment slot's item meta and using it as a key into the map returned by
 * AbilityRegister.getRegister(). Each slot checker does the same gate: the item must exist, carry
 * meta with a localized name, have a registered entry and have lore. Only then does it call that
 * entry's activeAbility and then passiveAbility, handing both the entity and the triggering event.
 * checkName applies the same name test to a single item, ignoring case.
 */
package IxroDor.utils;

import IxroDor.abilities.AbilityRegister;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerChecker {

    /**
     * Set once by the constructor; the static checkers below take their entity as a parameter
     * instead.
     */
    private LivingEntity user;

    public PlayerChecker(LivingEntity player) {
        user = player;
    }


    /**
     * The short-circuit order matters: getItemMeta() is only reached once the item is non-null and
     * hasItemMeta() is true, and getLocalizedName() only once hasLocalizedName() is true.
     */
    public static void bootsChecker(LivingEntity user, Event event) {
        ItemStack boots = user.getEquipment().getBoots();
        if (boots != null && boots.hasItemMeta() && boots.getItemMeta().hasLocalizedName()) {
            String itemName = boots.getItemMeta().getLocalizedName();
            // A matching name alone is not enough; the lore check below also has to pass, so a
            // renamed item without lore triggers nothing.
            if (AbilityRegister.getRegister().containsKey(itemName)) {
                if (boots.getItemMeta().hasLore()) {
                    // activeAbility always runs before passiveAbility on the same registered
                    // entry, with the same event.
                    AbilityRegister.getRegister().get(itemName).activeAbility(user, event);
                    AbilityRegister.getRegister().get(itemName).passiveAbility(user, event);
                }
            }
        }
    }

    /**
     * Same gate and call order as bootsChecker, applied to the chestplate slot.
     */
    public static void chestplateChecker(LivingEntity user, Event event) {
        ItemStack chestplate = user.getEquipment().getChestplate();
        if (chestplate != null && chestplate.hasItemMeta() && chestplate.getItemMeta().hasLocalizedName()) {
            String itemName = chestplate.getItemMeta().getLocalizedName();
            if (AbilityRegister.getRegister().containsKey(itemName)) {
                if (chestplate.getItemMeta().hasLore()) {
                    AbilityRegister.getRegister().get(itemName).activeAbility(user, event);
                    AbilityRegister.getRegister().get(itemName).passiveAbility(user, event);
                }
            }
        }
    }

    /**
     * Same gate and call order as bootsChecker, applied to the leggings slot.
     */
    public static void leggingsChecker(LivingEntity user, Event event) {
        ItemStack leggings = user.getEquipment().getLeggings();
        if (leggings != null && leggings.hasItemMeta() && leggings.getItemMeta().hasLocalizedName()) {
            String itemName = leggings.getItemMeta().getLocalizedName();
            if (AbilityRegister.getRegister().containsKey(itemName)) {
                if (leggings.getItemMeta().hasLore()) {
                    AbilityRegister.getRegister().get(itemName).activeAbility(user, event);
                    AbilityRegister.getRegister().get(itemName).passiveAbility(user, event);
                }
            }
        }
    }

    /**
     * Same gate and call order as bootsChecker, applied to the helmet slot.
     */
    public static void helmetChecker(LivingEntity user, Event event) {
        ItemStack helmet = user.getEquipment().getHelmet();
        if (helmet != null && helmet.hasItemMeta() && helmet.getItemMeta().hasLocalizedName()) {
            String itemName = helmet.getItemMeta().getLocalizedName();
            if (AbilityRegister.getRegister().containsKey(itemName)) {
                if (helmet.getItemMeta().hasLore()) {
                    AbilityRegister.getRegister().get(itemName).activeAbility(user, event);
                    AbilityRegister.getRegister().get(itemName).passiveAbility(user, event);
                }
            }
        }
    }

    public static void weaponChecker(LivingEntity user, Event event) {
        ItemStack weapon = user.getEquipment().getItemInMainHand();
        // Of the slot checkers, only the main-hand one also rejects an item whose type is AIR
        // before reading its meta.
        if (weapon != null && weapon.getType() != Material.AIR && weapon.hasItemMeta() && weapon.getItemMeta().hasLocalizedName()) {
            String itemName = weapon.getItemMeta().getLocalizedName();
            if (AbilityRegister.getRegister().containsKey(itemName)) {
                if (weapon.getItemMeta().hasLore()) {
                    AbilityRegister.getRegister().get(itemName).activeAbility(user, event);
                    AbilityRegister.getRegister().get(itemName).passiveAbility(user, event);
                }
            }
        }
    }

    /**
     * Same gate and call order as bootsChecker, applied to the off-hand item.
     */
    public static void offhandChecker(LivingEntity user, Event event) {
        ItemStack offhand = user.getEquipment().getItemInOffHand();
        if (offhand != null && offhand.hasItemMeta() && offhand.getItemMeta().hasLocalizedName()) {
            String itemName = offhand.getItemMeta().getLocalizedName();
            if (AbilityRegister.getRegister().containsKey(itemName)) {
                if (offhand.getItemMeta().hasLore()) {
                    AbilityRegister.getRegister().get(itemName).activeAbility(user, event);
                    AbilityRegister.getRegister().get(itemName).passiveAbility(user, event);
                }
            }
        }
    }


    /**
     * Returns true only when the item is non-null, not AIR, has meta and its localized name
     * matches name ignoring case; for example "Fire_Boots" against "fire_boots" gives true, while
     * a null item or an item without a localized name gives false.
     */
    public static boolean checkName(ItemStack item, String name) {
        if (item != null && item.getType() != Material.AIR && item.hasItemMeta()
                && item.getItemMeta().hasLocalizedName()) {
            if(item.getItemMeta().getLocalizedName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
