/*
 * Melee ability for a named weapon, driven by entity damage events. If the user is still on
 * cooldown, only the indicator is shown. Otherwise a direct or sweep attack made with the weapon
 * in the damager's main hand shows a lightning effect at the target and adds the configured bonus
 * damage. A player holding the charm gets an extra per-level bonus, and at charm level 3 also gets
 * four more lightning effects. The cooldown is then stored as an epoch-second end time.
 */
package IxroDor.abilities.weapons;

import IxroDor.abilities.Ability;
import IxroDor.subsystems.charmSystem.CharmGUI;
import IxroDor.utils.PlayerChecker;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class ThunderAxe extends Ability{
    public ThunderAxe(String codeName) {
        super(codeName);
    }

    @Override
    public void activeAbility(LivingEntity player, Event event) {
        if (event instanceof EntityDamageByEntityEvent) {
            // The cooldown check comes first; only a Player gets the indicator, labelled with the
            // main-hand item's display name, and non-players just return.
            if (isOnCooldown(player.getUniqueId())) {
                if (player instanceof Player) {
                    Player user = (Player) player;
                    String itemName = player.getEquipment().getItemInMainHand().getItemMeta().getDisplayName();
                    setUpIndicator().sendIndicator(user, itemName);
                }
                return;
            }
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) event;
            // The target and the damager must both be living entities, and events that are already
            // cancelled are ignored.
            if (damageEvent.getEntity() instanceof LivingEntity && !damageEvent.isCancelled() && damageEvent.getDamager() instanceof LivingEntity) {
                // Only ENTITY_ATTACK and ENTITY_SWEEP_ATTACK pass; other causes, such as
                // projectiles, leave the damage unchanged.
                if (!damageEvent.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK) && !damageEvent.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_SWEEP_ATTACK))
                    return;
                LivingEntity entity = (LivingEntity) damageEvent.getEntity();
                LivingEntity damager = (LivingEntity) damageEvent.getDamager();
                ItemStack weapon = damager.getEquipment().getItemInMainHand();
                // The damager's main-hand item must pass PlayerChecker.checkName against this
                // ability's item name.
                if (PlayerChecker.checkName(weapon, this.itemName)) {
                    // strikeLightningEffect is only visual and does not deal damage or start fires
                    // itself; all the extra harm comes from the damage change below.
                    damageEvent.getEntity().getWorld().strikeLightningEffect(damageEvent.getEntity().getLocation());
                    // The bonus is added to the event's current damage, e.g. 7 + a configured 3 =
                    // 10.
                    Double damage = damageEvent.getDamage() + customConfig.getDouble("damage");
                    if (player instanceof Player) {
                        Player user = (Player) player;
                        if (CharmGUI.hasCharm(user, this.itemName)) {
                            FileConfiguration charmConfig = configurator.getCustomConfig(configCharm);
                            int charmLevel = CharmGUI.getCharmLevel(user, this.itemName);
                            // The charm bonus is read per level, e.g. "bonus_damage_level_3", and
                            // added on top.
                            damage += charmConfig.getDouble("bonus_damage_level_" + Integer.toString(charmLevel));
                            if (charmLevel == 3) {
                                // getLocation returns a new Location each call, so each ±2 x/z
                                // offset is measured from the target and the four strikes land on
                                // its diagonals.
                                damageEvent.getEntity().getWorld().strikeLightningEffect(damageEvent.getEntity().getLocation().add(2, 0, 2));
                                damageEvent.getEntity().getWorld().strikeLightningEffect(damageEvent.getEntity().getLocation().add(2, 0, -2));
                                damageEvent.getEntity().getWorld().strikeLightningEffect(damageEvent.getEntity().getLocation().add(-2, 0, 2));
                                damageEvent.getEntity().getWorld().strikeLightningEffect(damageEvent.getEntity().getLocation().add(-2, 0, -2));
                            }
                        }
                    }
                    damageEvent.setDamage(damage);
                    // The cooldown end is stored under the damager's UUID.
                    cooldowns.put(damager.getUniqueId(), System.currentTimeMillis() / 1000 + customConfig.getInt("cooldown"));
                }
            }
        }
    }
}
