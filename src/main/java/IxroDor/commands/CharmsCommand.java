/*
 * Handles /charms by opening a newly built CharmGUI inventory for the sending player; senders that
 * aren't players get a message instead.
 */
package IxroDor.commands;

import IxroDor.subsystems.charmSystem.CharmGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CharmsCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("charms")) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("Only players can execute this command");
                return true;
            }
            Player player = (Player) commandSender;
            // A new GUI is built on every call, so its inventory reflects that player's charm
            // state at the moment it opens.
            CharmGUI charmGUI = new CharmGUI(player);
            player.openInventory(charmGUI.guiInventory);
        }
        // Returns true for every label, so Bukkit never prints the command's usage text.
        return true;
    }
}
