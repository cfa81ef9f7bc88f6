// Stands in for the Bukkit API: the server console as a command sender; its messages are printed.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) { Bukkit.getServer().print("[console] " + message); }

    @Override
    public String getName() { return "CONSOLE"; }
}
