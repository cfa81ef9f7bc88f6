/*
 * Checks that god items lying on the ground resist burning, damage and despawning when the config
 * allows it, while plain items do not. It also checks that newly generated chests get one god
 * item, or one charm in the deep dark, depending on the configured chances. restart rewrites
 * config values between server runs, so the config is read again at start.
 */
package IxroDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Tests that god items on the ground are protected and that generated chests get god items and charms. */
class GroundAndChestsTest extends ServerTest {
    /**
     * Takes key and value pairs. An odd count would index past the end of the array. Writing while
     * the server is stopped lets the new values take effect at start.
     */
    static void restart(Object... keysAndValues) throws Exception {
        server.run("stop");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            server.set("config.yml", "ixrodor." + keysAndValues[i], keysAndValues[i + 1]);
        }
        server.start();
    }

    /** Drops a thunder axe of the player and returns its entity id. */
    static String dropAxe(String name) {
        // Joins, gets an axe into slot 0 and drops it, then reads the new item entity's id from
        // the output.
        Matcher m = Pattern.compile("item (\\d+) dropped")
                .matcher(server.run("join " + name, "op " + name, name + " /getitem thunder_axe", name + " drop 0"));
        assertTrue(m.find());
        return m.group(1);
    }

    static long count(String out, String regex) {
        // String.matches tests whole lines, so each regex must describe a full line.
        return out.lines().filter(line -> line.matches(regex)).count();
    }

    @Test
    void droppedGodItemIsNotBurntHurtOrDespawned() throws Exception {
        // Protection on and despawning off, so every check on the dropped axe should be refused.
        restart("protect_items", true, "items_despawn", false);
        String id = dropAxe("alice");
        String out = server.run("burn " + id, "hurt " + id + " 5 CONTACT", "despawn " + id);
        assertTrue(out.contains("[World] item " + id + " not burnt"), out);
        assertTrue(out.contains("[World] damage to item " + id + " cancelled"), out);
        assertTrue(out.contains("[World] item " + id + " not despawned"), out);
    }

    @Test
    void generatedChestsGetOneGodItemOrInTheDeepDarkOneCharm() throws Exception {
        // Chances of 100 give every generated chest an item.
        restart("spawn_in_chest_chance", 100, "charm_spawn_chance", 100);
        String out = server.run("populate plains 10");
        assertEquals(10, count(out, "\\[World\\] chest at .*"), out);
        // Each of 10 plains chests holds exactly one god item from the five ids and no second
        // slot.
        assertEquals(10, count(out, "  Chest 0: .* x1 .*\\((thunder_axe|boots_leaping|trickster_chestplate"
                + "|necromancer_crown|shield_wall)\\) lore .*"), out);
        assertFalse(out.contains("Chest 1:"), out);
        out = server.run("populate deep_dark 10");
        // Deep dark chests get one charm of level 1, 2 or 3 instead.
        assertEquals(10, count(out, "  Chest 0: .* x1 .*_charm\\) lore .*Charm level: [123]\\].*"), out);
        assertFalse(out.contains("Chest 1:"), out);
    }

    @Test
    void configDecidesDespawnBurningAndChestsAndPlainItemsAreNotProtected() throws Exception {
        // Despawning is allowed and both chances are 0, while protection stays on.
        restart("items_despawn", true, "protect_items", true, "spawn_in_chest_chance", 0, "charm_spawn_chance", 0);
        String id = dropAxe("bob");
        assertTrue(server.run("despawn " + id).contains("[World] item " + id + " despawned"));
        // A plain diamond axe without god-item data is dropped straight through the world, and it
        // burns even with protection on.
        int plain = Bukkit.getServer().getWorld()
                .dropItem(Bukkit.getServer().getPlayer("bob").getLocation(), new ItemStack(Material.DIAMOND_AXE)).getEntityId();
        assertTrue(server.run("burn " + plain).contains("[World] item " + plain + " burnt"));
        String out = server.run("populate plains 10", "populate deep_dark 10");
        // With chances of 0 all 20 chests are still generated but empty.
        assertEquals(20, count(out, "\\[World\\] chest at .*: Chest"), out);
        assertFalse(out.contains("Chest 0:"), out);

        // Protection off, so even the god axe burns.
        restart("items_despawn", false, "protect_items", false);
        id = dropAxe("bob");
        assertTrue(server.run("burn " + id).contains("[World] item " + id + " burnt"));
    }
}
