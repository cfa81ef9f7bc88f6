/*
 * Passive effect for the given player. It stops zombies, skeletons, husks and strays that have no
 * custom name from targeting. On a death event, with a chance read from config, it also adds a
 * spawn egg matching the dead mob to that player's inventory.
 */
package IxroDor.abilities.armorPieces;

import IxroDor.abilities.Ability;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Husk;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.inventory.ItemStack;

public class NecromancerCrown extends Ability {
    public NecromancerCrown(String codeName) {
        super(codeName);
    }

    @Override
    public void passiveAbility(LivingEntity player, Event event) {
        if (player instanceof Player user) {
            if(event instanceof EntityTargetLivingEntityEvent targetEvent){
                Entity monster = targetEvent.getEntity();
                // A mob with a custom name keeps its normal targeting.
                if (monster.getCustomName() != null) {
                    return;
                }
                if(monster instanceof Zombie  || monster instanceof Skeleton || monster instanceof Husk || monster instanceof Stray){
                    targetEvent.setCancelled(true);
                }
            }
            if (event instanceof EntityDeathEvent deathEvent) {
                // Example: 0.25 grants an egg when nextDouble is below 0.25, about one death in
                // four. A missing key reads as 0.0, which never grants an egg.
                double eggChance = customConfig.getDouble("spawn_egg_chance");
                Random random = new Random();
                if (eggChance > random.nextDouble()) {
                    // Husk is a Zombie subtype in the Bukkit API, so husks are excluded here to
                    // reach their own branch below.
                    if (deathEvent.getEntity() instanceof Zombie && !(deathEvent.getEntity() instanceof Husk)) {
                        // addItem returns the items that did not fit. That return value is
                        // ignored, so with a full inventory the egg is not placed anywhere.
                        user.getInventory().addItem(new ItemStack(Material.ZOMBIE_SPAWN_EGG));
                    } else if (deathEvent.getEntity() instanceof Skeleton) {
                        user.getInventory().addItem(new ItemStack(Material.SKELETON_SPAWN_EGG));
                    } else if (deathEvent.getEntity() instanceof Husk) {
                        user.getInventory().addItem(new ItemStack(Material.HUSK_SPAWN_EGG));
                    } else if (deathEvent.getEntity() instanceof Stray) {
                        user.getInventory().addItem(new ItemStack(Material.STRAY_SPAWN_EGG));
                    }
                }
            }
        }
    }
}
