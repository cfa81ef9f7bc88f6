/*
 * Loads YAML files from the plugin's data folder, first copying the default bundled in the plugin
 * jar when the file is missing. getCustomConfig checks whether the file exists, hands creation to
 * createCustomConfig and then parses the file with YamlConfiguration.
 */
package IxroDor.configuration;

import IxroDor.Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configurator {

    /**
     * Found through the plugin class at construction, so the plugin must already be loaded before
     * any Configurator is created.
     */
    Main plugin = Main.getPlugin(Main.class);

    public FileConfiguration getCustomConfig(String filepath) {
        File CustomConfigFile = new File(plugin.getDataFolder(), filepath);
        if (!CustomConfigFile.exists()) {
            createCustomConfig(filepath);
            CustomConfigFile = new File(plugin.getDataFolder(), filepath);
        }
        FileConfiguration customConfig = YamlConfiguration.loadConfiguration(CustomConfigFile);
        return customConfig;
    }

    public void createCustomConfig(String filepath) {
        // Look for defaults in the jar
        File customConfigFile = new File(plugin.getDataFolder(), filepath);
        if (!customConfigFile.exists()) {
            // Make parent dir and save file
            customConfigFile.getParentFile().mkdirs();
            // The false flag stops an existing file from being overwritten; saveResource throws if
            // the jar has no resource at that path.
            plugin.saveResource(filepath, false);
        }
    }
}
