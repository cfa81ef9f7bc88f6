/*
 * Checks that worn armour is written to the player's file when the player quits, is kicked or the
 * server stops, and that it is put back when the player joins again. It also checks that armour
 * taken off by hiding is still saved. The same player is cycled through quit, kick and stop. Their
 * file is deleted between steps, so each step has to write it again.
 */
package IxroDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

/** Tests that worn armour is saved on quit, kick and stop and given back on join and start. */
class ArmourSaveTest extends ServerTest {
    /**
     * Returns the first output line with the given start. orElseThrow fails the test if there is
     * none.
     */
    static String line(String out, String start) {
        return out.lines().filter(l -> l.startsWith(start)).findFirst().orElseThrow();
    }

    @Test
    void armourIsSavedOnQuitKickAndStopAndGivenBackOnJoin() throws Exception {
        String out = server.run("join alice", "op alice", "alice /getitem trickster_chestplate",
                "alice /getitem boots_leaping", "alice equip 0 chest", "alice equip 1 feet");
        // look prints FEET, LEGS, CHEST and HEAD in that order, so the three lines are joined with
        // newlines to match one block of the later output.
        String worn = line(out, "[alice] FEET: ") + "\n[alice] LEGS: empty\n" + line(out, "[alice] CHEST: ");
        // The inventory is read while the player is online, so its items can be compared with what
        // the file holds after quitting.
        PlayerInventory inventory = Bukkit.getServer().getPlayer("alice").getInventory();
        server.run("quit alice");
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(playerFile("alice"));
        assertEquals(inventory.getChestplate(), saved.getItemStack("armor.chestplate"));
        assertEquals(inventory.getBoots(), saved.getItemStack("armor.boots"));
        assertTrue(server.run("join alice", "alice look").contains(worn));
        // A successful delete shows the file existed. Removing it means the kick below has to
        // write it again for the armour to come back.
        assertTrue(playerFile("alice").delete());
        assertTrue(server.run("kick alice", "join alice", "alice look").contains(worn));
        assertTrue(playerFile("alice").delete());
        // The stop output carries the save message, which is checked after the restart.
        out = server.run("stop");
        server.start();
        assertTrue(out.contains("[IxroDor] Saved player inventories: true"));
        out = server.run("join alice", "alice look", "join erin", "erin look");
        assertTrue(out.contains(worn));
        // erin has never joined before, so she gets no armour, but her new file still gets both
        // armor and charms sections.
        assertTrue(out.contains("[erin] FEET: empty\n[erin] LEGS: empty\n[erin] CHEST: empty\n[erin] HEAD: empty"));
        saved = YamlConfiguration.loadConfiguration(playerFile("erin"));
        assertNotNull(saved.get("armor"));
        assertNotNull(saved.get("charms"));
    }

    @Test
    void quittingWhileHiddenKeepsTheArmourSavedAtTheSneak() {
        String chest = line(server.run("join bea", "op bea", "bea /getitem trickster_chestplate", "bea equip 0 chest"),
                "[bea] CHEST: ");
        ItemStack worn = Bukkit.getServer().getPlayer("bea").getInventory().getChestplate();
        // Sneaking in the trickster chestplate empties the chest slot.
        assertTrue(server.run("bea sneak", "bea look").contains("[bea] CHEST: empty"));
        server.run("quit bea");
        // The file holds the chestplate worn before the sneak, not the empty slot shown while
        // hidden.
        assertEquals(worn, YamlConfiguration.loadConfiguration(playerFile("bea")).getItemStack("armor.chestplate"));
        assertTrue(server.run("join bea", "bea look").contains(chest));
    }
}
