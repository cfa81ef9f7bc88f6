/*
 * Drives a scripted test server through text commands with server.run and checks the lines it
 * prints for each of the five abilities. join, charm and id set up players, charms and mob ids.
 * cooldown and count read the printed output. The class-wide setup changes a necromancer crown
 * setting before any ability is used. After each test every player quits, so mobs spawned by the
 * next test have no leftover target. Mobs in these tests spawn at 0.50, 64.00, 3.50, and the
 * expected lightning and spawn positions are built from that point.
 */
package IxroDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Tests the five abilities in play: thunder axe, leaping boots, trickster chestplate, necromancer crown, shield wall. */
class AbilitiesTest extends ServerTest {
    /**
     * The mob names match the spawn commands, and their upper-case forms are the prefixes of the
     * spawn egg materials checked after kills.
     */
    static final List<String> UNDEAD = List.of("zombie", "skeleton", "husk", "stray");

    /**
     * Runs once before this class's tests, and must come before the first ability use because that
     * use is when the item file is read. A chance of 1 lets the spawn-egg test expect exactly one
     * egg per kill.
     */
    @BeforeAll
    static void alwaysGiveSpawnEggs() throws Exception {
        // Item files are read at the first use of an ability, which has not happened yet.
        server.set("items/necromancer_crown.yml", "spawn_egg_chance", 1);
    }

    /** Spawned mobs target the first player online, so each test leaves none. */
    @AfterEach
    void quitAll() {
        // Quitting by name through the server command lets the plugin's quit handling run, rather
        // than removing players directly.
        for (Player player : Bukkit.getOnlinePlayers()) {
            server.run("quit " + player.getName());
        }
    }

    /** An op joins and gets the items, which fill inventory slots 0, 1, ... */
    static void join(String name, String... items) {
        // Op status is needed because /getitem refuses players without permission (see
        // GetItemTest.errorPathsGiveNothing).
        server.run("join " + name, "op " + name);
        for (String item : items) {
            server.run(name + " /getitem " + item);
        }
    }

    /**
     * Opens the charm menu, places inventory slot `slot` into menu slot 0 and closes it, because
     * charms are saved when the menu closes.
     */
    static void charm(String name, int slot) {
        server.run(name + " /charms", name + " place " + slot + " 0", name + " close");
    }

    /**
     * Reads the entity id printed for a spawn, such as "zombie 42 spawned" giving "42". If the mob
     * is missing, the assertion fails and shows the whole output.
     */
    static String id(String out, String mob) {
        Matcher matcher = Pattern.compile(mob + " (\\d+) spawned").matcher(out);
        assertTrue(matcher.find(), out);
        return matcher.group(1);
    }

    /** Cooldowns count whole seconds, so a second may have begun since the ability was used. */
    static boolean cooldown(String out, String prefix, int seconds) {
        // Accepts either the full value or one less. With seconds 3, both "3 sec" and "2 sec"
        // pass.
        return out.contains(prefix + " cooldown: " + seconds + " sec") || out.contains(prefix + " cooldown: " + (seconds - 1) + " sec");
    }

    static int count(String out, String part) {
        // Pattern.quote makes "[World]" match literally. The -1 limit keeps trailing empty pieces,
        // so a match at the very end still counts. For example, "x[W]y[W]" splits into three
        // pieces, which gives 2.
        return out.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void thunderAxeHitStrikesLightningWithBonusDamage() {
        join("alice", "thunder_axe");
        // Equipping the axe in the hand before spawning makes the very first hit trigger the
        // ability.
        String zombie = id(server.run("alice equip 0 hand", "spawn zombie"), "zombie");
        String out = server.run("alice hit " + zombie + " 1");
        assertTrue(out.contains("[World] lightning at 0.50, 64.00, 3.50"));
        // A hit of 1 becomes 7 damage with the axe in hand, so the zombie's health drops from 20
        // to 13.
        assertTrue(out.contains("[World] zombie " + zombie + " took 7.0 damage, health 13.0"));
    }

    @Test
    void thunderAxePlainHandCharmAndCooldown() {
        join("bob", "thunder_axe", "thunder_axe_charm_3");
        String hit = "bob hit " + id(server.run("spawn zombie"), "zombie") + " 1";
        // The axe is in slot 0 but not equipped yet, so this hit is plain: no lightning, 1 damage.
        String out = server.run(hit);
        assertFalse(out.contains("lightning"));
        assertTrue(out.contains("took 1.0 damage, health 19.0"));
        charm("bob", 1);
        // Two hits after the charm is placed: the first uses the ability and starts the cooldown,
        // and the second lands during that cooldown.
        out = server.run("bob equip 0 hand", hit, hit);
        assertEquals(5, count(out, "[World] lightning at"));
        // The four corners are 2 blocks off the zombie's x 0.50 and z 3.50 along each diagonal.
        for (String corner : List.of("2.50, 64.00, 5.50", "2.50, 64.00, 1.50", "-1.50, 64.00, 5.50", "-1.50, 64.00, 1.50")) {
            assertTrue(out.contains("lightning at " + corner), corner);
        }
        // With the level 3 charm the first hit deals 13 (health 19 to 6). The second hit, on
        // cooldown, deals only 1 (health 5).
        assertTrue(out.contains("took 13.0 damage, health 6.0"));
        assertTrue(cooldown(out, "[bob] action bar: Thunder Axe", 3));
        assertTrue(out.contains("took 1.0 damage, health 5.0"));
        // Waiting 3.1 seconds outlasts the 3-second cooldown, so the boosted damage returns.
        out = server.run("wait 3.1", hit);
        assertTrue(out.contains("took 13.0 damage"));
    }

    @Test
    void leapingBootsLeapForwardWhenSneaking() {
        join("carol", "boots_leaping");
        // Sneaking while jumping with the boots on gives the printed velocity of 1.5 upward and
        // 1.5 along z.
        String out = server.run("carol equip 0 feet", "carol sneak", "carol jump");
        assertTrue(out.contains("[carol] velocity 0.00, 1.50, 1.50"));
    }

    @Test
    void leapingBootsNeedSneakingHaveCooldownAndStopFallDamage() {
        join("dave", "boots_leaping");
        // Fall damage taken before the boots are worn goes through (20 to 16). A jump without
        // sneaking gives no leap.
        String out = server.run("hurt dave 4 FALL", "dave equip 0 feet", "dave jump");
        assertTrue(out.contains("[World] dave took 4.0 damage, health 16.0"));
        assertFalse(out.contains("velocity"));
        // Two sneaking jumps give only one leap because of the 2-second cooldown. While the boots
        // are worn, FALL damage is cancelled but CONTACT damage still applies (16 to 12).
        out = server.run("dave sneak", "dave jump", "dave jump", "hurt dave 10 FALL", "hurt dave 4 CONTACT");
        assertEquals(1, count(out, "velocity 0.00, 1.50, 1.50"));
        assertTrue(cooldown(out, "[dave] action bar: Boots of Leaping", 2));
        assertTrue(out.contains("[World] damage to dave cancelled, health 16.0"));
        assertTrue(out.contains("[World] dave took 4.0 damage, health 12.0"));
    }

    @Test
    void tricksterHidesWithoutArmourAndGivesTheRealArmourBack() {
        join("erin", "trickster_chestplate", "boots_leaping");
        // The lines printed on equip are kept so the look output after unsneaking can be compared
        // with the real items.
        String chest = server.run("erin equip 0 chest").trim();
        String feet = server.run("erin equip 1 feet").trim();
        // Sneaking in the chestplate makes the player invisible and empties all four armour slots.
        String out = server.run("erin sneak", "erin look");
        assertTrue(out.contains("sneaking true, invisible true"));
        for (String slot : List.of("FEET", "LEGS", "CHEST", "HEAD")) {
            assertTrue(out.contains("[erin] " + slot + ": empty"), slot);
        }
        out = server.run("erin unsneak", "erin look");
        // Unsneaking puts back the exact items held before, and walk speed returns to 0.2.
        assertTrue(out.contains(chest) && out.contains(feet), out);
        assertTrue(out.contains("walk speed 0.2, sneaking false, invisible false"));
    }

    @Test
    void tricksterCharmAddsWalkSpeedWhileHidden() {
        join("frank", "trickster_chestplate", "trickster_chestplate_charm_2");
        charm("frank", 1);
        String out = server.run("frank equip 0 chest", "frank sneak", "frank look", "frank unsneak");
        // The level 2 charm raises the hidden walk speed to 0.25. The final unsneak gives the
        // armour back before the next test.
        assertTrue(out.contains("walk speed 0.25, sneaking true, invisible true"));
    }

    @Test
    void necromancerCrownKeepsUnnamedUndeadOff() {
        join("gina", "necromancer_crown");
        // The last spawn is a zombie named Bob. Only it is expected to target the wearer, since
        // the crown's protection covers unnamed undead only.
        String out = server.run("gina equip 0 head", "spawn zombie", "spawn skeleton", "spawn husk", "spawn stray", "spawn zombie Bob");
        for (String mob : UNDEAD) {
            assertTrue(out.contains(id(out, mob) + " spawned at 0.50, 64.00, 3.50, does not target gina"), mob);
        }
        assertTrue(out.contains(", targets gina"));
    }

    @Test
    void necromancerCrownAbsentAllTargetAndKillsGiveSpawnEggs() {
        join("hank", "necromancer_crown");
        // These spawn before hank wears the crown, so all four target him.
        String spawned = server.run("spawn zombie", "spawn skeleton", "spawn husk", "spawn stray");
        assertEquals(4, count(spawned, ", targets hank"));
        server.run("hank equip 0 head");
        for (String mob : UNDEAD) {
            // A hit of 100 kills each mob, and the crown now worn turns each kill into a spawn egg
            // in hank's inventory.
            server.run("hank hit " + id(spawned, mob) + " 100");
        }
        String out = server.run("hank look");
        for (String mob : UNDEAD) {
            assertTrue(out.contains(mob.toUpperCase() + "_SPAWN_EGG x1"), mob);
        }
    }

    @Test
    void shieldWallRaisesDirtWallForItsDuration() {
        join("ivy", "shield_wall");
        // Sneaking and right-clicking with the shield in the off hand raises 15 dirt blocks, each
        // with a block-break effect.
        String out = server.run("ivy equip 0 offhand", "ivy sneak", "ivy rightclick", "blocks");
        assertEquals(15, count(out, "[World] effect WITHER_BREAK_BLOCK"));
        assertTrue(out.contains("[World] blocks {DIRT=15}"));
        // After 3.2 seconds the wall is gone and the tracked block map is empty.
        assertTrue(server.run("wait 3.2", "blocks").contains("[World] blocks {}"));
        join("lee", "shield_wall");
        // A second player who has turned first also gets a full 15-block wall.
        out = server.run("lee equip 0 offhand", "lee turn 0 90", "lee sneak", "lee rightclick", "blocks");
        assertTrue(out.contains("[World] blocks {DIRT=15}"), out);
    }

    @Test
    void shieldWallCharmShellCooldownAndNotSneaking() {
        join("kim", "shield_wall", "shield_wall_charm_1");
        charm("kim", 1);
        // The player is damaged first and then uses the wall with a level 1 charm. The second
        // right-click falls inside the cooldown.
        String out = server.run("kim equip 0 offhand", "hurt kim 15 CONTACT", "kim sneak", "kim rightclick", "kim look", "kim rightclick", "blocks");
        // With the charm, the ability gives regeneration, uses obsidian instead of dirt, shows no
        // break effect and has a 15-second cooldown instead of 10.
        assertTrue(out.contains("effects [REGENERATION level 1 for 40 ticks]"));
        assertTrue(cooldown(out, "[kim] action bar: Shield Wall", 15));
        assertFalse(out.contains("WITHER_BREAK_BLOCK"));
        assertTrue(out.contains("[World] blocks {OBSIDIAN="));
        join("jack", "shield_wall");
        // Right-clicking without sneaking does nothing.
        out = server.run("jack equip 0 offhand", "jack rightclick", "blocks");
        assertFalse(out.contains("DIRT") || out.contains("WITHER"), out);
        // The second right-click is on cooldown. After 2.1 seconds the dirt wall is still
        // standing.
        out = server.run("jack sneak", "jack rightclick", "jack rightclick", "wait 2.1", "blocks");
        assertTrue(cooldown(out, "[jack] action bar: Shield Wall", 10));
        assertTrue(out.contains("[World] blocks {DIRT="));
        assertFalse(out.contains("OBSIDIAN"));
        // 1.1 more seconds, 3.2 in total, removes it, as in the dirt-wall test.
        assertTrue(server.run("wait 1.1", "blocks").contains("[World] blocks {}"));
    }
}
