// Stands in for the Bukkit API: an online player; what the player sees is printed with the name in front.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender, InventoryHolder {
    private final String name;
    private final PlayerInventory inventory;
    private final Spigot spigot = new Spigot();
    private boolean sneaking;
    private float walkSpeed = 0.2f;
    private Inventory openInventory;

    /** A player whose UUID comes from the name, the same at every start. */
    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.inventory = new PlayerInventory(getEquipment());
    }

    @Override
    public String getName() { return name; }

    @Override
    public void sendMessage(String message) { tell(message); }

    /** Prints each line of what the player sees, with the name in front. */
    public void tell(String text) {
        for (String line : text.split("\n")) {
            Bukkit.getServer().print("[" + name + "] " + line);
        }
    }

    @Override
    protected void show(String change) { tell(change); }

    /** Operators have every permission; others those that plugin.yml gives by default. */
    public boolean hasPermission(String permission) {
        if (Bukkit.getServer().isOp(name)) {
            return true;
        }
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (((JavaPlugin) plugin).grantsByDefault(permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public float getWalkSpeed() { return walkSpeed; }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
        show("walk speed " + walkSpeed);
    }

    /**
     * Null when nothing is open, where Bukkit gives a view of the player's own inventory.
     */
    public Inventory getOpenInventory() { return openInventory; }

    /** Closes what is open, then opens the inventory unless an InventoryOpenEvent handler cancels it. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        if (!Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(this, inventory)).isCancelled()) {
            openInventory = inventory;
            tell("opened " + inventory);
        }
    }

    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
            tell("closed " + openInventory.getTitle());
            openInventory = null;
        }
    }

    public void setScoreboard(Scoreboard scoreboard) { tell("sidebar: " + scoreboard); }

    public Spigot spigot() { return spigot; }

    /** Chat components, shown as their plain text. */
    public class Spigot {
        public void sendMessage(BaseComponent... components) { tell(BaseComponent.toPlainText(components)); }

        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            tell((type == ChatMessageType.ACTION_BAR ? "action bar: " : "") + BaseComponent.toPlainText(components));
        }
    }

    @Override
    public String toString() { return name; }
}
