/*
 * Off-hand ability fired by a sneaking right-click; if the player is on cooldown it only shows the
 * remaining time. A player holding the charm whose health is at or below that charm level's
 * threshold gets Regeneration and a temporary obsidian shell instead of the normal effect.
 * Everyone else gets a temporary dirt wall in front of them. Both branches record each replaced
 * block's original type and data in a BlockTracker, schedule its restore, and then store a
 * cooldown end time in epoch seconds.
 */
package IxroDor.abilities.weapons;

import IxroDor.abilities.Ability;
import IxroDor.subsystems.charmSystem.CharmGUI;
import IxroDor.utils.BlockTracker;
import IxroDor.utils.Pair;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class ShieldWall extends Ability {
    public ShieldWall(String codeName) {
        super(codeName);
    }

    @Override
    public void activeAbility(LivingEntity user, Event event) {
        if (user instanceof Player) {
            Player player = (Player) user;
            // The cooldown check runs before the event type is examined, so any event that reaches
            // this ability during cooldown only refreshes the indicator.
            if (isOnCooldown(player.getUniqueId())) {
                // The indicator is labelled with the off-hand item's display name.
                String itemName = player.getEquipment().getItemInOffHand().getItemMeta().getDisplayName();
                setUpIndicator().sendIndicator(player, itemName);
                return;
            }
            if (event instanceof PlayerInteractEvent) {
                PlayerInteractEvent interactEvent = (PlayerInteractEvent) event;
                // Only a right-click on air or on a block counts, and only while the player is
                // sneaking.
                if ((interactEvent.getAction() == Action.RIGHT_CLICK_AIR || interactEvent.getAction() == Action.RIGHT_CLICK_BLOCK) && player.isSneaking()) {
                    if (CharmGUI.hasCharm(player, this.itemName)) {
                        FileConfiguration charmConfig = configurator.getCustomConfig(configCharm);
                        int charmLevel = CharmGUI.getCharmLevel(player, this.itemName);
                        // Charm settings use the charm level as a key suffix, e.g. level 2 reads
                        // "crit_health_level_2".
                        double critHealth = charmConfig.getDouble("crit_health_level_" + Integer.toString(charmLevel));
                        if (player.getHealth() <= critHealth) {
                            // Potion amplifiers start at zero, so a configured level of 2 becomes
                            // amplifier 1, which is Regeneration II.
                            int regenAmplifier = charmConfig.getInt("regen_level_" + Integer.toString(charmLevel)) - 1;
                            int regenDuration = charmConfig.getInt("regen_duration_level_" + Integer.toString(charmLevel));
                            // The configured duration is in seconds and is multiplied by 20 to
                            // give server ticks.
                            player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * regenDuration, regenAmplifier));
                            // Encase the player in an obsidian shell while regenerating
                            BlockTracker shellBlocks = new BlockTracker();
                            // Each of the 360 × 90 angle pairs picks a point at distance 3 from
                            // the player's block position. Once a block has been turned to
                            // obsidian it counts as solid, so later hits on the same block skip it
                            // and its original state is recorded only once.
                            for (int phi = 0; phi < 360; ++phi) {
                                for (int theta = 0; theta < 90; ++theta) {
                                    // The origin is rebuilt on every pass because Location.add
                                    // changes the location in place, so reusing one would make the
                                    // offsets pile up.
                                    Location origin = new Location(player.getWorld(), player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ());
                                    int radius = 3;
                                    Block block = origin.add(radius * Math.sin(theta) * Math.cos(phi), radius * Math.cos(theta), radius * Math.sin(theta) * Math.sin(phi)).getBlock();
                                    // Only non-solid blocks such as air or plants are replaced,
                                    // and their type and block data are stored first so
                                    // restoreBlocks can put them back.
                                    if (!block.getType().isSolid()) {
                                        shellBlocks.blocks.put(block, new Pair<>(block.getType(), block.getBlockData()));
                                        block.setType(Material.OBSIDIAN);
                                    }
                                }
                            }
                            // The shell's restore is scheduled with the same configured value as
                            // the regeneration duration.
                            shellBlocks.restoreBlocks(regenDuration);
                            // The cooldown end adds the charm's extra cooldown, e.g. second 1000 +
                            // 30 + 10 = 1040, and the return skips the dirt wall.
                            cooldowns.put(player.getUniqueId(),System.currentTimeMillis()/1000 + customConfig.getInt("cooldown") + charmConfig.getInt("extra_cooldown"));
                            return;
                        }
                    }
                    // Build a square dirt wall in front of the player, perpendicular to the horizontal view direction
                    Vector dir = new Vector(player.getLocation().getDirection().getX(), 0, player.getLocation().getDirection().getZ()).normalize();
                    BlockTracker tracker = new BlockTracker();
                    int wallBlocks = customConfig.getInt("wall_size");
                    // Offsets run from -size/2 to size/2, so wall_size 5 gives -2..2, a 5 × 5
                    // wall; an even size such as 4 also gives -2..2 and the same 5 × 5 wall.
                    for (int i = -wallBlocks/2; i <= wallBlocks/2; i++) {
                        for (int j = -wallBlocks/2; j <= wallBlocks/2; j++) {
                            // The start is taken afresh each time, one block ahead of the player,
                            // because the adds below change it in place.
                            Location start = player.getLocation().add(dir);
                            // Rotating (x, z) to (-z, x) turns the facing direction 90° in the
                            // horizontal plane, giving the wall's sideways axis.
                            Vector perpAngle = new Vector(-dir.getZ(), 0, dir.getX());
                            // j moves along the wall sideways and i moves up or down from the
                            // player's feet level.
                            Block block = start.add(perpAngle.multiply(j)).add(0, i, 0).getBlock();
                            if (!block.getType().isSolid()) {
                                tracker.blocks.put(block, new Pair<>(block.getType(), block.getBlockData()));
                                block.setType(Material.DIRT);
                                player.getWorld().playEffect(start, Effect.WITHER_BREAK_BLOCK, 0);
                            }
                        }
                    }
                    // The wall lasts for wall_duration, after which the tracker puts back the
                    // stored blocks.
                    tracker.restoreBlocks(customConfig.getInt("wall_duration"));
                    cooldowns.put(player.getUniqueId(), System.currentTimeMillis()/1000 + customConfig.getInt("cooldown"));
                }
            }
        }
    }
}
