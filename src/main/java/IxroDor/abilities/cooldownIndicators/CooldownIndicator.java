/*
 * Shows a player how many seconds remain on an ability's cooldown or active duration, as an
 * action-bar message. The wrapped Ability keeps maps from a UUID to an end time in whole epoch
 * seconds. Each method subtracts the current epoch second from one such entry and sends the result
 * through Spigot's action bar. The UUID-keyed overloads compare the player's own entry with a
 * second key's entry and report whichever ends later.
 */
package IxroDor.abilities.cooldownIndicators;

import IxroDor.abilities.Ability;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CooldownIndicator {
    /**
     * Ability whose cooldown and duration maps every method reads; it is set once by the
     * constructor.
     */
    private Ability ability;

    public CooldownIndicator(Ability constructAbility) {
        ability = constructAbility;
    }

    public void sendIndicator(Player player, String ItemName) {
        // Remaining seconds equal the stored end time minus now in seconds, e.g. an end of 1000 at
        // second 997 gives "3 sec". The player must have an entry, because a missing one unboxes
        // null and throws a NullPointerException.
        Long cooldown = ability.getCooldowns().get(player.getUniqueId()) - System.currentTimeMillis()/1000;
        // RESET after the item name clears any colour or format codes the name carries, so the
        // label text that follows is plain; fromLegacyText turns those section-sign codes into
        // chat components.
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET + " cooldown: " + Long.toString(cooldown) + " sec";
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(output));
    }

    public void sendIndicatorDurations(Player player, String ItemName) {
        // Same calculation as the cooldown variant, but it reads the duration map, so it reports
        // time left on an active effect.
        Long cooldown = ability.getDurations().get(player.getUniqueId()) - System.currentTimeMillis()/1000;
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET + " time left: " + Long.toString(cooldown) + " sec";
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(output));
    }

    public void sendIndicator(Player player, UUID key, String Name) {
        Long cooldown;
        // When both the key and the player have entries, the later end wins, e.g. 5 s left on the
        // key and 2 s on the player gives 5. Otherwise only the player's own entry is used, and
        // that entry must exist.
        if (ability.getCooldowns().get(key) != null && ability.getCooldowns().get(player.getUniqueId()) != null)
            cooldown = Math.max(ability.getCooldowns().get(key) - System.currentTimeMillis() / 1000, ability.getCooldowns().get(player.getUniqueId()) - System.currentTimeMillis()/1000);
        else
            cooldown = ability.getCooldowns().get(player.getUniqueId()) - System.currentTimeMillis()/1000;
        String output = Name + ChatColor.WHITE + ChatColor.RESET + " cooldown: " + Long.toString(cooldown) + " sec";
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(output));
    }

    public void sendIndicatorDurations(Player player, UUID key, String Name) {
        Long cooldown;
        // Same rule as the cooldown overload, applied to durations: with both entries present the
        // larger remainder is shown, and otherwise the player's entry alone, which must not be
        // null.
        if (ability.getDurations().get(key) != null && ability.getDurations().get(player.getUniqueId()) != null)
            cooldown = Math.max(ability.getDurations().get(key) - System.currentTimeMillis() / 1000, ability.getDurations().get(player.getUniqueId()) - System.currentTimeMillis()/1000);
        else
            cooldown = ability.getDurations().get(player.getUniqueId()) - System.currentTimeMillis()/1000;
        String output = Name + ChatColor.WHITE + ChatColor.RESET + " cooldown: " + Long.toString(cooldown) + " sec";
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(output));
    }
}
