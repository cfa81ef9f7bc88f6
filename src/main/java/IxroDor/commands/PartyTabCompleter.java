/*
 * Offers the five /party subcommands as completions for the first argument; for later arguments it
 * returns null, so Bukkit falls back to online player names, e.g. for invite's target.
 */
package IxroDor.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class PartyTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        if (args.length == 1) {
            List<String> Options = new ArrayList<>();
            Options.add("invite");
            Options.add("leave");
            Options.add("accept");
            Options.add("decline");
            Options.add("show");
            return Options;
        }
        return null;
    }
}
