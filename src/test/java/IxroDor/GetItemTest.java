/*
 * Checks /getitem: the item an op receives, with its name, lore, enchantments and charm level; the
 * amount argument; each refused use; dropping when the inventory is full; and tab completion.
 * Output is read with look, which prints each inventory slot.
 */
package IxroDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Tests the /getitem command: giving god items and charms. */
class GetItemTest extends ServerTest {
    @Test
    void opGetsItemsCharmsAndAmounts() {
        String out = server.run("join alice", "op alice", "alice /getitem thunder_axe", "alice /getitem boots_leaping 2",
                "alice /getitem shield_wall_charm_2", "alice look");
        // Keeps only the text of inventory slot 0, cut at the first line break (\R).
        String axe = out.split("Inventory 0: ")[1].split("\\R")[0];
        assertTrue(axe.startsWith("DIAMOND_AXE x1 \"Thunder Axe\" (thunder_axe) lore [, Forged in the eye of a storm., "
                + "It still remembers the sky., , (Hit) - Strike Lightning, , When in Main Hand:,  12.0 Attack Damage,  1.0 Attack Speed]"
                + " enchants {"), axe);
        // The enchantments are checked one by one so their order in the printed map does not
        // matter.
        for (String enchant : new String[] {"DAMAGE_ALL=5", "DURABILITY=3", "KNOCKBACK=1"}) {
            assertTrue(axe.contains(enchant), enchant);
        }
        // An amount of 2 gives two separate boots, in slots 1 and 2, each x1.
        assertTrue(out.contains("Inventory 1: DIAMOND_BOOTS x1 \"Boots of Leaping\""), out);
        assertTrue(out.contains("Inventory 2: DIAMOND_BOOTS x1 \"Boots of Leaping\""), out);
        assertTrue(out.contains("Inventory 3: AMETHYST_SHARD x1 \"Greater Testudo Charm\" (shield_wall_charm) lore ["), out);
        assertTrue(out.contains("Charm level: 2] model 2022"), out);
        // Slot 3 is the last one filled, so nothing shows beyond it.
        assertFalse(out.contains("Inventory 4"), out);
    }

    @Test
    void errorPathsGiveNothing() {
        // Covers "fullset" on a non-armour item, an unknown name, a non-number amount, no
        // arguments, a player without op and the console.
        String out = server.run("join dave", "op dave", "join erin", "dave /getitem thunder_axe fullset", "dave /getitem nothing",
                "dave /getitem thunder_axe many", "dave /getitem", "erin /getitem thunder_axe", "console /getitem thunder_axe",
                "dave look", "erin look");
        assertTrue(out.contains("[dave] Only fullset armor can be obtained with this command"), out);
        assertTrue(out.contains("[dave] Invalid item name"), out);
        // The two usage messages differ in wording, and both must appear.
        assertTrue(out.contains("[dave] Usage: /getitem <itemname> <amount>"), out);
        assertTrue(out.contains("[dave] Usage: /getitem <item> <amount>"), out);
        assertTrue(out.contains("[erin] You don't have permission to use this command"), out);
        assertTrue(out.contains("[console] Only players can use this command!"), out);
        assertFalse(out.contains("Inventory 0"), out);
    }

    @Test
    void fullInventoryDropsTheItem() {
        // 36 axes fill every slot of the player's main inventory without dropping any.
        String out = server.run("join fred", "op fred", "fred /getitem thunder_axe 36");
        assertFalse(out.contains("dropped"), out);
        out = server.run("fred /getitem boots_leaping");
        // The next item cannot fit, so it is dropped at the player's feet.
        assertTrue(out.matches("(?s)\\[World\\] item \\d+ dropped at 0.50, 64.00, 0.50: DIAMOND_BOOTS x1 \"Boots of Leaping\".*"), out);
    }

    @Test
    void tabCompletesNamesThenAmounts() {
        // The join prints one line, so out[1] and out[2] are the two tab results.
        String[] out = server.run("join gina", "gina tab /getitem ", "gina tab /getitem thunder_axe ").split("\\R");
        // 14 names are offered for the first argument. The second argument offers fullset and two
        // amounts.
        assertEquals(14, out[1].split(", ").length, out[1]);
        assertTrue(out[1].contains(" thunder_axe,") && out[1].contains("shield_wall_charm_3"), out[1]);
        assertEquals("[gina] tab: fullset, 5, 10", out[2]);
    }
}
