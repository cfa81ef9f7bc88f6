package IxroDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import IxroDor.items.ItemRegister;

import java.io.File;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartStopTest {
    /**
     * An instance field, so each test gets a temporary folder of its own and does not share one
     * static folder as ServerTest does.
     */
    @TempDir
    File folder;

    @Test
    void startWritesDefaultsAndRegistersItemsAndCommandsAndStopSavesInventories() throws Exception {
        StandIn server = new StandIn(folder);
        File data = new File(folder, "plugins/IxroDor");
        assertTrue(new File(data, "config.yml").exists());
        for (String item : List.of("thunder_axe", "boots_leaping", "trickster_chestplate", "necromancer_crown", "shield_wall",
                "thunder_axe_charm", "trickster_chestplate_charm", "shield_wall_charm")) {
            assertTrue(new File(data, "items/" + item + ".yml").exists(), item);
        }
        assertEquals(14, ItemRegister.getRegister().getAllKeys().size());
        for (String command : List.of("getitem", "party", "charms")) {
            assertNotNull(JavaPlugin.getPlugin(Main.class).getCommand(command).getExecutor(), command);
        }
        assertTrue(server.run("stop").contains("[IxroDor] Saved player inventories: true"));
    }
}
