/*
 * Sneaking with this chestplate hides the player. Pressing sneak saves their inventory, clears all
 * four armor slots, makes them invisible, hides potion particles and, if they have the charm, adds
 * a walk-speed bonus based on the charm level. Releasing sneak returns the saved inventory,
 * removes the invisibility and sets walk speed to 0.2. playersSneaking records who is in the
 * hidden state between the two toggles.
 */
package IxroDor.abilities.armorPieces;

import IxroDor.abilities.Ability;
import IxroDor.subsystems.charmSystem.CharmGUI;
import IxroDor.subsystems.saveInventory.InventorySaver;
import IxroDor.utils.Cosmetics;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.potion.PotionEffect;

public class TricksterChestplate extends Ability {
    public TricksterChestplate(String codeName) {
        super(codeName);
    }

    /**
     * Static and shared by all instances; a UUID stays in it from the sneak press until the
     * release.
     */
    public static HashSet<UUID> playersSneaking = new HashSet();

    @Override
    public void activeAbility(LivingEntity player, Event event)  {
        if (player instanceof Player user && event instanceof PlayerToggleSneakEvent sneakEvent) {
            // isSneaking still reports the state before the toggle, so false here means the player
            // is starting to sneak.
            if (!user.isSneaking()) {
                // Prevents a second save, which would overwrite the stored armor with the emptied
                // slots.
                if (playersSneaking.contains(user.getUniqueId())) {
                    //If player already is sneaking
                    return;
                }

                // The save happens before the slots are cleared, so the stored copy still holds
                // the armor.
                InventorySaver.saveInventory(user.getUniqueId());

                // After that, unequip all of user's armour
                playersSneaking.add(user.getUniqueId());

                user.getEquipment().setChestplate(null);
                user.getEquipment().setBoots(null);
                user.getEquipment().setHelmet(null);
                user.getEquipment().setLeggings(null);

                user.setInvisible(true);
                for (PotionEffect e : user.getActivePotionEffects()) {
                    Cosmetics.removePotionEffectParticles(e, user);
                }
                if (CharmGUI.hasCharm(user, itemName)) {
                    float currentSpeed = user.getWalkSpeed();
                    FileConfiguration charmConfig = configurator.getCustomConfig(this.configCharm);

                    int charmLevel = CharmGUI.getCharmLevel(user, itemName);
                    // Example: charm level 2 reads bonus_speed_level_2. With a bonus of 0.1 and a
                    // current speed of 0.2, the new speed is 0.3. Bukkit rejects speeds outside -1
                    // to 1.
                    double bonusSpeed = charmConfig.getDouble("bonus_speed_level_" + Integer.toString(charmLevel));
                    user.setWalkSpeed((float) (currentSpeed + bonusSpeed));
                }
            } else {
                InventorySaver.returnInventory(user.getUniqueId());

                playersSneaking.remove(user.getUniqueId());
                user.setInvisible(false);
                // Resets to the fixed 0.2, Bukkit's default, not to the speed read before the
                // bonus was added.
                user.setWalkSpeed(0.2f);
            }
        }
    }
}
