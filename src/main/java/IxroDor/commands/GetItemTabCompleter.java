/*
 * Tab completion for /getitem: the first argument is offered every ItemRegister key, and the
 * second is offered "fullset", "5" and "10". Any other position returns null, so Bukkit falls back
 * to its default completions, which are online player names.
 */
package IxroDor.commands;

import IxroDor.items.GodItem;
import IxroDor.items.ItemRegister;
import IxroDor.utils.BidiMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class GetItemTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        if (args.length == 1) {
            List<String> Options = new ArrayList<>();
            BidiMap itemList = ItemRegister.getRegister();
            // Only the keys are used; they are the item names that GetItemCommand accepts.
            for (Map.Entry<String, GodItem> entry: itemList.entrySet()) {
                Options.add(entry.getKey());
            }
            return Options;
        }
        else if (args.length == 2) {
            List<String> Options = new ArrayList<>();
            Options.add("fullset");
            Options.add("5");
            Options.add("10");
            return Options;
        }
        return null;
    }
}
