/*
 * Gives items from ItemRegister to a player with permission: one item, a number of them, or a full
 * armour set. ItemRegister.randomise() is called after each grant, and the full-set loop relies on
 * that re-roll to move through the armour pieces. giveItem adds a clone to the inventory, or drops
 * it at the player's feet when no slot is free.
 */
package IxroDor.commands;

import IxroDor.items.GodItem;
import IxroDor.items.ItemRegister;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GetItemCommand implements CommandExecutor{
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;
            if (label.equalsIgnoreCase("getitem")) {
                // The permission node is built from the label, which has already matched "getitem"
                // ignoring case, e.g. "ixrodor.getitem".
                if (!player.hasPermission("ixrodor." + label)) {
                    player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
                    return true;
                }
                // One or two arguments are accepted: the item name, then an amount or "fullset".
                if (args.length == 0 || args.length > 2) {
                    player.sendMessage("Usage: /getitem <item> <amount>");
                    return true;
                }
                // Item names must exactly match a register key, including case.
                if (!ItemRegister.getRegister().containsKey(args[0])) {
                    player.sendMessage("Invalid item name");
                    return true;
                }
                if (args.length == 1) {
                    giveItem(player, ItemRegister.get(args[0]));
                    ItemRegister.randomise();
                    return true;
                }
                if (args.length == 2) {
                    if (args[1].equals("fullset")) {
                        // "fullset" is accepted only for these five armour sets.
                        if (!args[0].equals("armor_from_the_depths") && !args[0].equals("knight_armor") && !args[0].equals("armor_of_the_defender") && !args[0].equals("dark_lord_armor") && !args[0].equals("sorcerer_robes")) {
                            player.sendMessage("Only fullset armor can be obtained with this command ");
                            return true;
                        }
                        // Re-roll the registered item until every armor slot (helmet, chestplate, leggings, boots) was given once
                        String remaining = "hclb";
                        while (!remaining.equals("")) {
                            Material material = ItemRegister.get(args[0]).getType();
                            // A carved pumpkin counts as a helmet.
                            if (remaining.contains("h") && (material == Material.IRON_HELMET || material == Material.NETHERITE_HELMET || material == Material.CARVED_PUMPKIN || material == Material.LEATHER_HELMET)) {
                                giveItem(player, ItemRegister.get(args[0]));
                                remaining = remaining.replace("h", "");
                            }
                            if (remaining.contains("c") && (material == Material.IRON_CHESTPLATE || material == Material.NETHERITE_CHESTPLATE || material == Material.LEATHER_CHESTPLATE)) {
                                giveItem(player, ItemRegister.get(args[0]));
                                remaining = remaining.replace("c", "");
                            }
                            if (remaining.contains("l") && (material == Material.IRON_LEGGINGS || material == Material.NETHERITE_LEGGINGS || material == Material.LEATHER_LEGGINGS)) {
                                giveItem(player, ItemRegister.get(args[0]));
                                remaining = remaining.replace("l", "");
                            }
                            if (remaining.contains("b") && (material == Material.IRON_BOOTS || material == Material.NETHERITE_BOOTS || material == Material.LEATHER_BOOTS)) {
                                giveItem(player, ItemRegister.get(args[0]));
                                remaining = remaining.replace("b", "");
                            }
                            ItemRegister.randomise();
                        }
                    }
                    else {
                        int count = 0;
                        try {
                            // A non-numeric amount leaves count at 0, so only the usage message
                            // appears; zero or a negative amount gives nothing.
                            count = Integer.parseInt(args[1]);
                        } catch (Exception e) {
                            player.sendMessage("Usage: /getitem <itemname> <amount>");
                        }
                        while (count > 0) {
                            giveItem(player, ItemRegister.get(args[0]));
                            count--;
                            ItemRegister.randomise();
                        }
                    }
                    return true;
                }
            }
        }
        else {
            commandSender.sendMessage("Only players can use this command!");
            return true;
        }
        // Reached only for a player whose label isn't getitem; false makes Bukkit show the usage
        // text.
        return false;
    }

    public void giveItem(Player player, GodItem item) {
        // firstEmpty returns -1 when no slot is free, and the item is then dropped at the player's
        // location instead of being lost.
        if (player.getInventory().firstEmpty() == -1) {
            Location location = player.getLocation();
            World world = player.getWorld();
            // A clone is handed out, so the stack the player gets is a separate copy of the
            // registered item.
            world.dropItemNaturally(location, item.clone());
        }
        else
            player.getInventory().addItem(item.clone());
    }
}
