// Stands in for the Bukkit API: an entity with health, equipment and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps health, equipment and effects as plain fields; setHealth takes any value, unlike Bukkit,
 * which throws IllegalArgumentException outside zero to the maximum health.
 */
public class LivingEntity extends Entity {
    private final EntityEquipment equipment = new EntityEquipment();
    private final LinkedHashMap<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health = 20;
    private boolean invisible;
    private Player killer;

    public LivingEntity(EntityType type, Location location) { super(type, location); }

    public EntityEquipment getEquipment() { return equipment; }

    public double getHealth() { return health; }

    public void setHealth(double health) { this.health = health; }

    /** The last player who hit this entity. */
    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }

    public boolean isInvisible() { return invisible; }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
        show("invisible " + invisible);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        show("effect " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            show("effect " + type + " removed");
        }
    }

    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
}
