/*
 * Starts and stops the plugin. On enable it writes the default config, creates the per-item config
 * files, loads the item register, binds three commands, reads the party scoreboard flag, starts
 * the party scoreboards, registers eight listeners and then hands back saved inventories. On
 * disable it saves inventories, restores tracked blocks and closes charm GUIs. The scoreboard
 * setting is kept in a public static flag.
 */
package IxroDor;

import IxroDor.commands.CharmsCommand;
import IxroDor.commands.GetItemCommand;
import IxroDor.commands.GetItemTabCompleter;
import IxroDor.commands.PartyCommand;
import IxroDor.commands.PartyTabCompleter;
import IxroDor.configuration.Configurator;
import IxroDor.configuration.ItemFilesRegister;
import IxroDor.items.ItemRegister;
import IxroDor.listeners.ClickEvents;
import IxroDor.listeners.DamageEvents;
import IxroDor.listeners.EntityEvents;
import IxroDor.listeners.InventoryEvents;
import IxroDor.listeners.ItemEvents;
import IxroDor.listeners.LoginEvents;
import IxroDor.listeners.MoveEvents;
import IxroDor.listeners.WorldEvents;
import IxroDor.subsystems.charmSystem.CharmGUI;
import IxroDor.subsystems.partySystem.PartyScoreboard;
import IxroDor.subsystems.saveInventory.InventorySaver;
import IxroDor.utils.BlockTracker;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Set once in onEnable from the config. It is public and static, so it can be read without a
     * plugin instance.
     */
    public static boolean scoreboardUse;
    @Override
    public void onEnable() {
        // Plugin startup logic
        getLogger().info("Made by Alder and Birch");
        // Writes the bundled config.yml only when no file exists yet, so the getConfig reads below
        // find their keys.
        saveDefaultConfig();

        // Only a log message: any nonzero value, including a negative one, triggers it, and the
        // value is not used anywhere else here.
        if (getConfig().getInt("ixrodor.boss_spawn_chance") != 0) {
            getLogger().info("Bosses are not yet implemented into the new version of the plugin so they will not spawn");
        }

        // A missing key reads as false. Like the check above, this only logs a notice.
        if (getConfig().getBoolean("ixrodor.custom_textures")) {
            Bukkit.getPluginManager().getPlugin("IxroDor").getLogger().info("The texture pack is only available if you download the plugin from our patreon page");
        }

        // We make the configurations from the register files found in ItemFileRegister
        Configurator configurator = new Configurator();
        // Every registered item config file is created before ItemRegister.initialize runs, so the
        // files exist by the time the register is filled.
        HashSet<String> filelist = ItemFilesRegister.getRegister();
        for (String filepath : filelist) {
            configurator.createCustomConfig(filepath);
        }
        ItemRegister.initialize();

        // getCommand returns null for a name not declared in plugin.yml, so these names must match
        // that file.
        getCommand("Getitem").setExecutor(new GetItemCommand());
        getCommand("Getitem").setTabCompleter(new GetItemTabCompleter());
        getCommand("Party").setExecutor(new PartyCommand());
        getCommand("Party").setTabCompleter(new PartyTabCompleter());
        getCommand("Charms").setExecutor(new CharmsCommand());
        // A missing key reads as false, so scoreboards stay off unless they are enabled in
        // config.yml.
        scoreboardUse = getConfig().getBoolean("ixrodor.use_party_scoreboard");
        if (scoreboardUse == false) {
            getLogger().info("Party Scoreboards disabled.  You can enable them from config.yml");
        }
        // Called even when scoreboardUse is false.
        PartyScoreboard.sendScoreboards();
        // Each listener is registered with this plugin as its owner, so Bukkit drops it when the
        // plugin is disabled.
        getServer().getPluginManager().registerEvents(new DamageEvents(), this);
        getServer().getPluginManager().registerEvents(new LoginEvents(), this);
        getServer().getPluginManager().registerEvents(new ClickEvents(), this);
        getServer().getPluginManager().registerEvents(new InventoryEvents(), this);
        getServer().getPluginManager().registerEvents(new MoveEvents(), this);
        getServer().getPluginManager().registerEvents(new ItemEvents(), this);
        getServer().getPluginManager().registerEvents(new EntityEvents(), this);
        getServer().getPluginManager().registerEvents(new WorldEvents(), this);
        // Runs last, after every listener is in place.
        InventorySaver.returnAllInvs();
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        Boolean saved_invs = InventorySaver.saveAllInvs();
        getLogger().info("Saved player inventories: " + saved_invs.toString());

        BlockTracker.restoreAllBlocks();

        CharmGUI.closeAllInvs();
    }
}
