// Stands in for a Minecraft server: loads plugins by their plugin.yml and keeps the players, the world, the scheduler and the events.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final World world = new World(this);
    private final LinkedHashMap<String, Player> players = new LinkedHashMap<>();
    private final HashSet<String> operators = new HashSet<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();

    /** A server in the folder, printing to out; it becomes the one that Bukkit's static calls reach. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Loads the plugin whose plugin.yml the class loader holds; its data folder is plugins/NAME. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Class<?> main = Class.forName(String.valueOf(description.get("main")), true, loader);
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.get("name")), loader);
        pluginManager.addPlugin(plugin);
        return plugin;
    }

    /** Loads every jar in the plugins folder, as a server does at start. */
    public void loadPlugins() throws Exception {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
        }
    }

    public void enablePlugins() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            print("[Server] Enabling " + plugin.getName());
            try {
                ((JavaPlugin) plugin).onEnable();
            } catch (RuntimeException e) {
                error(e);
            }
        }
    }

    /** Disables the plugins, then drops their listeners and tasks. */
    public void stop() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            print("[Server] Disabling " + plugin.getName());
            try {
                ((JavaPlugin) plugin).onDisable();
            } catch (RuntimeException e) {
                error(e);
            }
        }
        pluginManager.clear();
        scheduler.cancelTasks();
        print("[Server] Stopped");
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public ConsoleCommandSender getConsoleSender() { return consoleSender; }

    public World getWorld() { return world; }

    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    public Player getPlayer(String name) { return players.get(name); }

    public Player getPlayer(UUID id) {
        for (Player player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0.5, 64, 0.5));
        pluginManager.callEvent(new PlayerLoginEvent(player));
        players.put(name, player);
        print("[Server] " + name + " joined");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player, boolean kicked) {
        // On a kick Bukkit fires PlayerKickEvent and then PlayerQuitEvent as the player leaves.
        // This stub fires only one of the two, so quit listeners never see kicked players.
        pluginManager.callEvent(kicked ? new PlayerKickEvent(player) : new PlayerQuitEvent(player));
        players.remove(player.getName());
        world.removeEntity(player);
        print("[Server] " + player.getName() + (kicked ? " was kicked" : " left"));
    }

    public void setOp(String name) { operators.add(name); }

    public boolean isOp(String name) { return operators.contains(name); }

    public PluginCommand getCommand(String label) {
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(label);
            if (command != null) {
                return command;
            }
        }
        return null;
    }

    /** Runs a command line (without its slash); false from the executor sends the usage. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getCommand(words[0]);
        // In Bukkit a PluginCommand with no executor set falls back to its owning plugin, so
        // getExecutor is never null there. This stub answers such a command as unknown.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        try {
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            error(e);
        }
    }

    /** The completions of the last word; with no completer, or a null answer, the online names that fit. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getCommand(words[0]);
        List<String> options = null;
        if (command != null && command.getTabCompleter() != null) {
            options = command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        if (options == null) {
            options = new ArrayList<>();
            for (String name : players.keySet()) {
                if (name.startsWith(words[words.length - 1])) {
                    options.add(name);
                }
            }
        }
        return options;
    }

    /** Lets the server run for that many real seconds, 20 ticks a second. */
    public void runFor(double seconds) throws InterruptedException {
        for (long tick = Math.round(seconds * 20); tick > 0; tick--) {
            Thread.sleep(50);
            scheduler.tick();
        }
    }

    /** Prints a line as the server shows it, without colour codes. */
    public void print(String line) { out.println(ChatColor.stripColor(line)); }

    /** Prints an exception that a plugin threw; the server goes on. */
    public void error(Throwable e) {
        StackTraceElement[] trace = e.getStackTrace();
        // A Bukkit server logs the whole stack trace of a plugin's exception; this stub prints
        // only the exception and its top frame.
        print("[Server] Error: " + e + (trace.length > 0 ? " at " + trace[0] : ""));
    }
}
