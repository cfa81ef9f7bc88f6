/*
 * A sneaking jump made with these boots launches the wearer along their view direction and upward,
 * with a strength read from config. A per-player cooldown gates the launch; during the cooldown
 * the player is only shown an indicator. Passively, fall damage is cancelled while the boots are
 * worn.
 */
package IxroDor.abilities.armorPieces;

import IxroDor.abilities.Ability;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class BootsLeaping extends Ability {
    public BootsLeaping(String codeName) {
        super(codeName);
    }

    @Override
    public void activeAbility(LivingEntity player, Event event) {
        if(player instanceof Player user && event instanceof PlayerMoveEvent moveEvent) {
            // The height gained in this single move event; a rise above 0.4 blocks is treated as a
            // jump.
            double jumpHeight = moveEvent.getTo().getY() - moveEvent.getFrom().getY();
            // The block below must not be AIR. Only Material.AIR counts as air in isPlayerOnAir,
            // so other air types count as ground.
            if (user.isSneaking() && jumpHeight > 0.4 && !isPlayerOnAir(user)){
                ItemStack boots = user.getEquipment().getBoots();
                // While the cooldown runs, the indicator is sent with the boots' display name and
                // no launch happens.
                if (isOnCooldown(player.getUniqueId())) {
                    setUpIndicator().sendIndicator(user, boots.getItemMeta().getDisplayName());
                }else if (boots != null && boots.hasItemMeta() && boots.getItemMeta().getLocalizedName().equalsIgnoreCase(itemName)) {
                    double jumpBoost = customConfig.getDouble("jump_boost");
                    int timer = customConfig.getInt("cooldown");
                    // The view direction is a unit vector that is scaled, and then setY replaces
                    // its vertical part. Example: jump_boost 1.5 while looking level along x gives
                    // the velocity (1.5, 1.5, 0).
                    player.setVelocity(player.getLocation().getDirection().multiply(jumpBoost).setY(jumpBoost));
                    // The deadline is the current epoch second plus the configured cooldown in
                    // seconds.
                    cooldowns.put(user.getUniqueId(), System.currentTimeMillis() / 1000L + timer);
                }
            }
        }
    }

    @Override
    public void passiveAbility(LivingEntity player, Event event) {
        if (event instanceof EntityDamageEvent entityDamageEvent) {
            String bootsName = player.getEquipment().getBoots().getItemMeta().getLocalizedName();
            // Only damage with cause FALL is cancelled; other damage passes through.
            if (bootsName.equalsIgnoreCase(itemName) && entityDamageEvent.getCause() == EntityDamageEvent.DamageCause.FALL) {
                entityDamageEvent.setCancelled(true);
            }
        }
    }

    private boolean isPlayerOnAir(Player player) {
        return player.getLocation().subtract(0, 1,0).getBlock().getType() == Material.AIR;
    }
}
