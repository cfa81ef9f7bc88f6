/*
 * Draws particle effects around entities or at fixed locations. The timed effects start a
 * repeating sync task, then a second delayed task that cancels it once duration seconds have
 * passed. The one-shot shapes spawn all their particles at once in a single call. Shapes come from
 * random angles or a parametric curve, added to the entity's location as it is when the particles
 * are spawned.
 */
package IxroDor.particles;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class PlayParticles {
    /**
     * Every 10 ticks this spawns amount dust particles of the given colour and size 2. They spread
     * range blocks on x and z and range+1 on y. For example, duration 3 cancels at tick 60, after
     * about six bursts.
     */
    public static void spawnCloud(LivingEntity entity, Color color, Integer amount, Double range, Integer duration, Plugin plugin){
        //create a dust type particle scheduler local variable

        Particle.DustOptions dustOptions = new Particle.DustOptions(color, 2);
        final World world = entity.getWorld();

        // The task id is kept so the delayed task below cancels exactly this repeat.
        int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                // The location is read on each run, so the cloud follows the entity as it moves.
                world.spawnParticle(Particle.REDSTONE, entity.getLocation(), amount, range, range+1, range, dustOptions);
            }
        }, 0, 10);
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                Bukkit.getScheduler().cancelTask(task);
            }
        }, duration * 20);
    }
    /**
     * This has the same timing and spread as the dust version, but takes any particle type and
     * passes no dust options.
     */
    public static void spawnCloud(LivingEntity entity, Particle particle, Integer amount, Double range, Integer duration, Plugin plugin){
        //create a particle scheduler local variable
        final World world = entity.getWorld();
        int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                world.spawnParticle(particle, entity.getLocation(), amount, range, range+1, range);
            }
        }, 0, 10);
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                Bukkit.getScheduler().cancelTask(task);
            }
        }, duration * 20);
    }
    //TODO: Now we can abstract the spawnCloud to take a location, and have no particle for soul
    public static void spawnCloud(Location location, Color color, Integer amount, Double range, Integer duration, Plugin plugin){
        //create a dust type particle scheduler local variable

        Particle.DustOptions dustOptions = new Particle.DustOptions(color, 2);
        // The cloud stays at this fixed location, and its world comes from the location.
        final World world = location.getWorld();

        int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                world.spawnParticle(Particle.REDSTONE, location, amount, range, range+1, range, dustOptions);
            }
        }, 0, 10);
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                Bukkit.getScheduler().cancelTask(task);
            }
        }, duration * 20);
    }
    //Spawn in a shockRing at the location entity's feet
    public static void spawnCircle(LivingEntity entity, Particle particle, Integer amount, Double range){
        for (int i = 0; i < amount; i++){
            //generate a vector that points along the circle
            Random random = new Random();
            Double rand = random.nextDouble() * 2 * Math.PI;
            // The sine value goes into the z offset rather than y, so the ring spreads out flat on
            // the ground.
            double v_x = Math.cos(rand) * range;
            double v_y = Math.sin(rand) * range;
            World world = entity.getWorld();
            //a count of 0 makes the offsets act as the particle's velocity
            world.spawnParticle(particle, entity.getLocation(), 0, v_x, 0, v_y);
        }
    }
    public static void spawnTrail(LivingEntity entity, Particle particle, Integer amount, Double range, Integer duration, Plugin plugin){
        final World world = entity.getWorld();

        // This repeats every 2 ticks, ten times a second, one block above the feet, with spread
        // range on all three axes. For example, duration 2 gives about 20 bursts that follow the
        // entity.
        int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                world.spawnParticle(particle, entity.getLocation().add(0,1,0), amount,range,range, range);
            }
        },  0, 2);
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                Bukkit.getScheduler().cancelTask(task);
            }
        }, duration * 20);
    }

    /**
     * Draws two opposite spirals at once. y runs from 3 down to 0 in steps of 0.07, about 43
     * points per spiral. The height above the feet is 3 - y and the radius is y/3. So each spiral
     * starts at radius 1 at the feet and narrows to a point 3 blocks up, turning 3 radians per
     * block.
     */
    public static void runHelix(LivingEntity entity, Color color){
        Location loc = entity.getLocation();
        double radius = 5;

        Particle.DustOptions dustOptions = new Particle.DustOptions(color, 2);
        final World world = entity.getWorld();
        for (double y = 3; y >= 0; y-= 0.07){
            radius = y/3D;
            double x = radius*Math.cos(3*y),z = radius*Math.sin(3*y);
            double y2 = 3 - y;
            Location loc2 = new Location(loc.getWorld(),loc.getX()+x,loc.getY()+y2,loc.getZ()+z);
            world.spawnParticle(Particle.REDSTONE,loc2,1,0,0,0,dustOptions);
        }
        for (double y = 3; y >= 0; y-= 0.07){
            radius = y/3D;
            // Negating x and z puts each point opposite its partner in the first spiral, which
            // gives a double helix.
            double x = -(radius*Math.cos(3*y)),z = -(radius*Math.sin(3*y));
            double y2 = 3 - y;
            Location loc2 = new Location(loc.getWorld(),loc.getX()+x,loc.getY()+y2,loc.getZ()+z);
            world.spawnParticle(Particle.REDSTONE,loc2,1,0,0,0,dustOptions);
        }
    }

    /**
     * Places amount points on a sphere of radius range, centred one block above the feet. rand is
     * the longitude in [0, 2π) and rand2 the latitude in [-π/2, π/2). Because latitude is uniform,
     * the points gather near the poles.
     */
    public static void spawnSphere(LivingEntity entity, Color color, Integer amount, Double range){
        Particle.DustOptions dustOptions = new Particle.DustOptions(color, 1);
        final World world = entity.getWorld();

        for (int i = 0; i < amount; i++){
            //generate a double between 0 and 2pi(range) (then break up into factors of sine)
            Random random = new Random();
            Double rand = random.nextDouble() * 2 * Math.PI;
            Double rand2 = random.nextDouble() * Math.PI - Math.PI/2;

            Double x_coord = range * Math.cos(rand2) * Math.cos(rand);
            Double z_coord = range * Math.cos(rand2) * Math.sin(rand);
            // For example, rand2 = π/2 gives y = range and x = z = 0, the top of the sphere.
            Double y_coord = range * Math.sin(rand2);
            world.spawnParticle(Particle.REDSTONE, entity.getLocation().add(x_coord,y_coord + 1,z_coord), 1,0,0,0, dustOptions);
            //TODO: make the spheres have a stylistic edge :)
        }
    }

    public static void spawnSphere(LivingEntity entity, Particle particle, Integer amount, Double range){
        final World world = entity.getWorld();

        for (int i = 0; i < amount; i++){
            //generate a double between 0 and 2pi(range) (then break up into factors of sine)
            Random random = new Random();
            Double rand = random.nextDouble() * 2 * Math.PI;
            Double rand2 = random.nextDouble() * Math.PI - Math.PI/2;

            Double x_coord = range * Math.cos(rand2) * Math.cos(rand);
            Double z_coord = range * Math.cos(rand2) * Math.sin(rand);
            Double y_coord = range * Math.sin(rand2);
            world.spawnParticle(particle, entity.getLocation().add(x_coord,y_coord + 1,z_coord), 1,0,0,0);
        }
    }

    //Should be very quick, and not last as long, alternatively, have them disperse in around it
    public static void raiseCircle(LivingEntity entity, Particle particle, Integer amount, Double range){
        final World world = entity.getWorld();

        for (int i = 0; i < amount; i++){
            Random random = new Random();
            Double rand = random.nextDouble() * 2 * Math.PI;
            Double r = random.nextDouble() * range;

            Double x = Math.cos(rand) * r;
            Double z = Math.sin(rand) * r;
            world.spawnParticle(particle, entity.getLocation().add(x,0,z), 0,0,0.1,0);
        }
    }
    /**
     * Every 2 ticks this emits one soul particle at from, moving toward to, for duration seconds.
     * Only from's world is used.
     */
    public static void channel(Location from, Location to, Color color, Integer duration, Plugin plugin){
        final World world = from.getWorld();
        Particle.DustOptions dustOptions = new Particle.DustOptions(color, 1);

        int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                // The difference is normalised, then scaled to length 0.2. For example, from
                // (0,0,0) to (3,4,0) gives a velocity of (0.12, 0.16, 0).
                Vector speed = new Vector(to.getX() - from.getX(), to.getY() - from.getY(), to.getZ() - from.getZ());
                speed.normalize();
                speed.multiply(0.2D);
                world.spawnParticle(Particle.SOUL,from,0,speed.getX(),speed.getY(),speed.getZ());
            }
        },  0L,2L);
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                Bukkit.getScheduler().cancelTask(task);

            }
        }, duration * 20);
        //TODO: Decide whether to have the signed decay, depending on speed also
    }
}
