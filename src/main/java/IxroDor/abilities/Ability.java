/*
 * Base class for item abilities. Each instance is tied to one item code name, loads that item's
 * YAML config, and derives the matching charm config path. It keeps per-player cooldown and
 * duration deadlines, keyed by UUID and stored in epoch seconds. Subclasses override the no-op
 * activeAbility and passiveAbility hooks, stamp deadlines into the maps and test them with
 * isOnCooldown and onDuration.
 */
package IxroDor.abilities;

import IxroDor.abilities.cooldownIndicators.CooldownIndicator;
import IxroDor.configuration.Configurator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class Ability {
    /**
     * Maps each player UUID to the epoch second at which the cooldown ends. Entries are never
     * removed here; an expired entry simply compares as past.
     */
    protected HashMap<UUID, Long> cooldowns = new HashMap();
    /**
     * Same layout as cooldowns, but holds the deadlines that onDuration tests.
     */
    protected HashMap<UUID, Long> durations = new HashMap();
    private CooldownIndicator indicator;
    protected String configFile;
    protected String configCharm;
    protected String itemName;
    protected Configurator configurator;
    protected FileConfiguration customConfig;

    /**
     * Example: "boots_leaping" gives configFile "items/boots_leaping.yml" and configCharm
     * "items/boots_leaping_charm.yml".
     */
    public Ability(String codeName) {
        itemName = codeName;
        configFile = "items/" + codeName + ".yml";
        configCharm = getCharmName(configFile);
        configurator = new Configurator();
        customConfig = configurator.getCustomConfig(this.configFile);
    }

    /**
     * Both hooks do nothing by default, so a subclass overrides only the one it uses.
     */
    public void activeAbility(LivingEntity player, Event event)  {
    }
    public void passiveAbility(LivingEntity player, Event event)  {
    }
    protected boolean isOnCooldown(UUID playerID) {
        if (this.cooldowns.containsKey(playerID)) {
            long cooldown_time = this.cooldowns.get(playerID);
            // Whole seconds are compared. A deadline stored as 1000 + 5 stays active while the
            // current second is 1004 or below.
            return cooldown_time > System.currentTimeMillis() / 1000L;
        }

        return false;
    }

    protected boolean onDuration(UUID playerID) {
        if (this.durations.containsKey(playerID)) {
            long duration_time = this.durations.get(playerID);
            return duration_time > System.currentTimeMillis() / 1000L;
        }

        // A player with no entry counts as still within duration. This is the opposite of
        // isOnCooldown, which returns false for a player with no entry.
        return true;
    }
    /**
     * Returns the live map, not a copy, so a caller's changes affect this ability.
     */
    public HashMap<UUID, Long> getCooldowns() {
        return this.cooldowns;
    }

    public HashMap<UUID, Long> getDurations() {
        return this.durations;
    }

    /**
     * Builds a new indicator on every call and replaces the stored one.
     */
    protected CooldownIndicator setUpIndicator() {
        this.indicator = new CooldownIndicator(this);
        return this.indicator;
    }

    /**
     * Returns false as soon as any of the four armor slots is empty. The set removes duplicate
     * names, so it returns true only when all four pieces share exactly the name set.
     */
    protected boolean FullSetChecker(Player player, String set) {
        HashSet<String> Armor = new HashSet();
        if (player.getInventory().getHelmet() != null) {
            Armor.add(player.getInventory().getHelmet().getItemMeta().getLocalizedName());
        } else {
            return false;
        }

        if (player.getInventory().getChestplate() != null) {
            Armor.add(player.getInventory().getChestplate().getItemMeta().getLocalizedName());
        } else {
            return false;
        }

        if (player.getInventory().getLeggings() != null) {
            Armor.add(player.getInventory().getLeggings().getItemMeta().getLocalizedName());
        } else {
            return false;
        }

        if (player.getInventory().getBoots() != null) {
            Armor.add(player.getInventory().getBoots().getItemMeta().getLocalizedName());
        } else {
            return false;
        }

        if (Armor.size() > 1) {
            return false;
        } else if (!Armor.contains(set)) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Splits on literal dots and keeps only the first two parts, adding "_charm" to the first. A
     * path with no dot throws ArrayIndexOutOfBoundsException.
     */
    public static String getCharmName(String configPath) {
        String[] strParts = configPath.split("\\.");
        strParts[0] = strParts[0] + "_charm";
        String newPath = strParts[0] + "." + strParts[1];
        return newPath;
    }
}
