/*
 * Calls the plugin's static companion, particle and armour-value methods straight from the tests
 * and checks the world events the server prints. Zombies spawned by server command are fetched as
 * entities to serve as companions, particle anchors and armour wearers. Timed companions and
 * effects are checked by waiting on the server clock.
 */
package IxroDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import IxroDor.particles.PlayParticles;
import IxroDor.subsystems.partySystem.Companion;
import IxroDor.utils.ArmorValues;

import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

/** Tests the public calls for companion groups, particle effects and armour totals. */
class PublicCallsTest extends ServerTest {
    /**
     * Spawns a zombie and looks it up in the world by the id printed for the spawn.
     */
    static LivingEntity zombie() {
        Matcher m = Pattern.compile("zombie (\\d+) spawned").matcher(server.run("spawn zombie"));
        assertTrue(m.find());
        return (LivingEntity) Bukkit.getServer().getWorld().getEntity(Integer.parseInt(m.group(1)));
    }

    /**
     * Counts lines containing the text, not its occurrences as the same-named helper in
     * AbilitiesTest does.
     */
    static long count(String out, String part) {
        return out.lines().filter(l -> l.contains(part)).count();
    }

    @Test
    void companionsDoNotHurtEachOtherOrTheirLeaderInAPartyAndTimedOnesAreRemoved() {
        server.run("join carol", "join dave");
        LivingEntity carol = Bukkit.getServer().getPlayer("carol");
        LivingEntity a = zombie(), b = zombie(), stranger = zombie(), c = zombie(), d = zombie();
        Companion.createCompanions(carol, new HashSet<>(List.of(a, b)));
        // Companions a and b cannot hurt each other or their leader, but a can hurt a stranger.
        // The leader can still hit a while carol has no party.
        String out = server.run(a.getEntityId() + " hit " + b.getEntityId(), a.getEntityId() + " hit carol",
                a.getEntityId() + " hit " + stranger.getEntityId(), "carol hit " + a.getEntityId());
        assertTrue(out.contains("damage to " + b + " cancelled"), out);
        assertTrue(out.contains("damage to carol cancelled"), out);
        assertTrue(out.contains(stranger + " took 1.0 damage"), out);
        assertTrue(out.contains(a + " took 1.0 damage"), out);
        out = server.run("carol /party invite dave", "dave /party accept", "carol hit " + a.getEntityId());
        // Once carol is in a party, her own hit on companion a is cancelled too.
        assertTrue(out.contains("damage to " + a + " cancelled"), out);

        // Durations of 1 and 2 match the waits below: c stays at 0.9 seconds and is gone at 1.0,
        // while d lasts until 2.0.
        Companion.createCompanions(carol, new HashSet<>(List.of(c)), 1);
        Companion.createCompanions(carol, new HashSet<>(List.of(d)), 2);
        server.run("wait 0.9");
        assertNotNull(Bukkit.getServer().getWorld().getEntity(c.getEntityId()));
        server.run("wait 0.1");
        // At the 1-second mark the untimed companions a and b are gone as well.
        for (LivingEntity gone : List.of(a, b, c)) {
            assertNull(Bukkit.getServer().getWorld().getEntity(gone.getEntityId()));
        }
        assertNotNull(Bukkit.getServer().getWorld().getEntity(d.getEntityId()));
        assertTrue(Companion.hasCompanions(carol));
        server.run("wait 1");
        assertNull(Bukkit.getServer().getWorld().getEntity(d.getEntityId()));
        // Once d is removed, carol has no companions left.
        assertFalse(Companion.hasCompanions(carol));
    }

    @Test
    void particlesOfTimedEffectsRepeatUntilTheirDurationAndShapesSpawnAtOnce() {
        server.run("join erin");
        LivingEntity z = zombie();
        Location feet = z.getLocation();
        Main plugin = JavaPlugin.getPlugin(Main.class);
        // Scheduled one tick ahead on the server, so the shapes are printed during the 0.05-second
        // wait that follows, one tick at 20 ticks per second.
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
            PlayParticles.spawnCircle(z, Particle.SOUL, 5, 2.0);
            PlayParticles.raiseCircle(z, Particle.SOUL, 6, 2.0);
            PlayParticles.spawnSphere(z, Color.fromRGB(0, 2, 0), 7, 1.5);
            PlayParticles.runHelix(z, Color.fromRGB(0, 0, 3));
        }, 1);
        String out = server.run("wait 0.05");
        // The circle prints 5 particles with count 0 at the feet, and the raised circle prints 6
        // with offset 0, 0.1, 0. The helix prints 86 points.
        assertEquals(5, count(out, "SOUL x0 at " + feet + " offset"), out);
        assertEquals(6, count(out, " offset 0.00, 0.10, 0.00"), out);
        assertEquals(86, count(out, "rgb(0, 0, 3) size 2.0"), out);
        Matcher m = Pattern.compile("REDSTONE x1 at (\\S+), (\\S+), (\\S+) offset .* rgb\\(0, 2, 0\\)").matcher(out);
        int points = 0;
        for (; m.find(); points++) {
            // Each sphere point is measured from one block above the feet and must lie 1.5 away,
            // within 0.01.
            double dx = Double.parseDouble(m.group(1)) - feet.getX(), dy = Double.parseDouble(m.group(2)) - feet.getY() - 1,
                    dz = Double.parseDouble(m.group(3)) - feet.getZ();
            assertEquals(1.5, Math.sqrt(dx * dx + dy * dy + dz * dz), 0.01, m.group());
        }
        assertEquals(7, points);

        // These take the plugin for repeating. Over the 1.5-second wait, the cloud prints 2 times,
        // the trail 10 times one block above the feet, and the channel 10 times.
        PlayParticles.spawnCloud(z, Color.fromRGB(1, 0, 0), 4, 1.0, 1, plugin);
        PlayParticles.spawnTrail(z, Particle.SOUL, 3, 0.5, 1, plugin);
        PlayParticles.channel(feet, feet.clone().add(3, 0, 0), Color.fromRGB(0, 0, 0), 1, plugin);
        out = server.run("wait 1.5");
        assertEquals(2, count(out, "REDSTONE x4 at " + feet + " offset 1.00, 2.00, 1.00 rgb(1, 0, 0)"), out);
        assertEquals(10, count(out, "SOUL x3 at " + feet.clone().add(0, 1, 0) + " offset 0.50, 0.50, 0.50"), out);
        assertEquals(10, count(out, "SOUL x0 at " + feet + " offset 0.20, 0.00, 0.00"), out);
    }

    @Test
    void armourTotalsAddTheWornPieces() {
        server.run("join fred");
        LivingEntity diamond = zombie(), helmet = zombie();
        EntityEquipment worn = diamond.getEquipment();
        worn.setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        worn.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
        worn.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
        worn.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
        helmet.getEquipment().setHelmet(new ItemStack(Material.NETHERITE_HELMET));
        // Four diamond pieces total 20 armour, 8 toughness and no knockback resistance. A
        // netherite helmet alone gives 3, 3 and 0.1.
        assertEquals(List.of(20.0, 8.0, 0.0), totals(diamond));
        assertEquals(List.of(3.0, 3.0, 0.1), totals(helmet));
        assertEquals(12.0, ArmorValues.getArmor("chainmail"));
    }

    /**
     * The order is armour, toughness, knockback resistance, matching the expected lists.
     */
    static List<Double> totals(LivingEntity entity) {
        return List.of(ArmorValues.getTotalArmour(entity), ArmorValues.getTotalToughness(entity),
                ArmorValues.getTotalKnockbackResistance(entity));
    }
}
