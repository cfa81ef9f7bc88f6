/*
 * Exercises the /charms menu. It checks which menu slots are locked and which is the close button,
 * that placing a charm and closing or stopping saves it, that the menu shows it again on reopen,
 * and that non-charms and locked slots are refused. It also checks how equipped charms behave on
 * death with and without keepInventory. The player places items with "place <inventory slot> <menu
 * slot>" and presses menu buttons with "click <slot>".
 */
package IxroDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Tests the /charms menu: charms are equipped there, saved on close and stop, back on open, dropped at death. */
class CharmsTest extends ServerTest {
    /**
     * The line the menu prints for the level 3 thunder charm in menu slot 0.
     */
    static final String CHARM = "Equipped charms 0: DIAMOND x1 \"Supreme Thunder Charm\"";

    @Test
    void charmPutInTheMenuIsSavedOnCloseAndStopAndShownAgain() throws Exception {
        String out = server.run("join alice", "op alice", "alice /getitem thunder_axe_charm_3",
                "alice /getitem shield_wall_charm_1", "alice /charms");
        // Menu slots 3 to 7 hold locked-slot panes and slot 8 the close barrier. Slots 0 to 2 are
        // empty, so the regex checks that they print nothing; (?s) lets .* cross lines.
        for (int i = 3; i < 8; i++) {
            assertTrue(out.contains("[alice]   Equipped charms " + i + ": GRAY_STAINED_GLASS_PANE x1 \"Locked slot\""));
        }
        assertTrue(out.contains("[alice]   Equipped charms 8: BARRIER x1 \"Close\""));
        assertFalse(out.matches("(?s).*charms [0-2]:.*"));
        ItemStack charm = Bukkit.getServer().getPlayer("alice").getInventory().getItem(0);
        // Clicking slot 8 closes the menu, which saves it.
        out = server.run("alice place 0 0", "alice click 8");
        assertTrue(out.contains("[alice]   " + CHARM) && out.contains("[alice] closed Equipped charms"));
        // Menu slot 0 is stored under the key charms.slot_1.
        assertEquals(charm, YamlConfiguration.loadConfiguration(playerFile("alice")).getItemStack("charms.slot_1"));
        // The menu is left open when the server stops, so the stop has to close and save it.
        out = server.run("alice /charms", "alice place 1 1", "stop");
        server.start();
        assertTrue(out.contains(CHARM) && out.contains("[alice] closed Equipped charms"));
        out = server.run("join alice", "alice /charms");
        assertTrue(out.contains(CHARM) && out.contains("charms 1: AMETHYST_SHARD x1 \"Minor Testudo Charm\""));
        // The console gets a refusal, because the menu needs a player.
        assertTrue(server.run("console /charms").contains("[console] Only players can execute this command"));
    }

    @Test
    void menuRefusesNonCharmsAndLockedSlotsAndClosesOnTheCloseButton() {
        server.run("join bob", "op bob", "bob /getitem thunder_axe_charm_3", "bob /getitem thunder_axe", "bob /charms");
        // The item in inventory slot 1 is the axe, not a charm, so placing it is refused.
        assertTrue(server.run("bob place 1 0").contains("[bob] click cancelled"));
        // Slot 4 is locked, so even a charm is refused there.
        assertTrue(server.run("bob place 0 4").contains("[bob] click cancelled"));
        String out = server.run("bob click 8", "bob look");
        // The close button closes the menu, and its click is also cancelled, so the barrier is
        // never taken.
        assertTrue(out.contains("[bob] closed Equipped charms") && out.contains("[bob] click cancelled"));
        assertTrue(out.contains("[bob]   Inventory 0: DIAMOND x1 \"Supreme") && out.contains("[bob]   Inventory 1: DIAMOND_AXE"));
        assertFalse(out.contains("BARRIER"));
    }

    @Test
    void charmsStayEquippedAtDeathWithKeepInventoryAndDropWhereThePlayerDiedWithout() {
        String out = server.run("join carol", "op carol", "carol /getitem thunder_axe_charm_3", "carol /charms",
                "carol place 0 0", "carol close", "gamerule keepInventory true", "spawn zombie");
        // The regex takes the zombie's id from the whole output and builds a command in which the
        // zombie hits carol for 100, which kills her.
        String hit = out.replaceAll("(?s).*zombie (\\d+) spawned.*", "$1") + " hit carol 100";
        out = server.run(hit, "carol /charms", "carol close");
        // With keepInventory on, the charm stays equipped and nothing is dropped.
        assertTrue(out.contains("[World] carol died") && out.contains("[carol]   " + CHARM) && !out.contains("dropped"));
        out = server.run("gamerule keepInventory false", hit, "carol /charms");
        // With keepInventory off, the charm drops where carol died and no longer shows in the
        // menu.
        assertTrue(out.contains("dropped at 0.50, 64.00, 0.50: DIAMOND x1 \"Supreme Thunder Charm\""));
        assertFalse(out.contains(CHARM));
    }
}
