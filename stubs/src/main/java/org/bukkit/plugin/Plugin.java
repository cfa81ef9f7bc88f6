// Stands in for the Bukkit API: a loaded plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();

    FileConfiguration getConfig();

    Logger getLogger();

    File getDataFolder();
}
