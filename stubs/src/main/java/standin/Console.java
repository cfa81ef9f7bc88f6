// Stands in for a Minecraft server: its console reads one line at a time, acts as the players and the server would, and prints what they see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Objects;

import org.bukkit.Chunk;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Biome;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Husk;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Console {
    private final Server server;

    public Console(Server server) { this.server = server; }

    /**
     * Arguments: the server folder (run by default), then plugin jars to copy into its plugins folder. Loads and
     * enables every jar there, then reads console lines from standard input until stop or its end.
     */
    public static void main(String[] args) throws Exception {
        File plugins = new File(args.length > 0 ? args[0] : "run", "plugins");
        plugins.mkdirs();
        for (int i = 1; i < args.length; i++) {
            Path jar = Path.of(args[i]);
            Files.copy(jar, plugins.toPath().resolve(jar.getFileName()), StandardCopyOption.REPLACE_EXISTING);
        }
        Server server = new Server(plugins.getParentFile(), System.out);
        server.loadPlugins();
        server.enablePlugins();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean running = true;
        for (String line = in.readLine(); running && line != null; line = running ? in.readLine() : null) {
            running = console.run(line);
        }
        if (running) {
            server.stop();
        }
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> server.join(words[1]);
                case "quit", "kick" -> server.quit((Player) entity(words[1]), words[0].equals("kick"));
                case "op" -> server.setOp(words[1]);
                case "hurt" -> damage(new EntityDamageEvent(entity(words[1]), DamageCause.valueOf(words[3]), Double.parseDouble(words[2])));
                case "spawn" -> spawn(words);
                case "burn" -> remove(entity(words[1]), "burnt");
                case "despawn" -> remove(entity(words[1]), "despawned");
                case "gamerule" -> {
                    if (!words[1].equals(GameRule.KEEP_INVENTORY.getName())) {
                        throw new IllegalArgumentException("unknown game rule " + words[1]);
                    }
                    server.getWorld().setGameRule(GameRule.KEEP_INVENTORY, Boolean.parseBoolean(words[2]));
                    server.print("[World] " + words[1] + " " + words[2]);
                }
                case "populate" -> populate(Biome.valueOf(words[1].toUpperCase()), Integer.parseInt(words[2]));
                case "wait" -> server.runFor(Double.parseDouble(words[1]));
                case "blocks" -> server.print("[World] blocks " + server.getWorld().countChangedBlocks());
                case "stop" -> {
                    server.stop();
                    return false;
                }
                case "console" -> server.dispatchCommand(server.getConsoleSender(), line.trim().substring(line.indexOf('/') + 1));
                default -> act(words, line);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            server.print("[Server] Cannot run '" + line + "': " + e);
        }
        return true;
    }

    /** A line that starts with a player's name, or with an entity id for a hit. */
    private void act(String[] words, String line) {
        if (words.length > 1 && words[1].equals("hit")) {
            double damage = words.length > 3 ? Double.parseDouble(words[3]) : 1;
            damage(new EntityDamageByEntityEvent(entity(words[0]), entity(words[2]), DamageCause.ENTITY_ATTACK, damage));
            return;
        }
        Player player = server.getPlayer(words[0]);
        if (player == null) {
            server.print("[Server] " + words[0] + " is not online");
            return;
        }
        PlayerInventory inventory = player.getInventory();
        if (words[1].startsWith("/")) {
            server.dispatchCommand(player, line.trim().substring(line.indexOf('/') + 1));
            return;
        }
        switch (words[1]) {
            case "tab" -> player.tell("tab: " + String.join(", ", server.tabComplete(player, line.substring(line.indexOf('/') + 1))));
            case "look" -> {
                player.tell("health " + player.getHealth() + ", walk speed " + player.getWalkSpeed() + ", sneaking " + player.isSneaking()
                        + ", invisible " + player.isInvisible() + ", velocity " + player.getVelocity() + ", effects " + player.getActivePotionEffects());
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    player.tell(slot + ": " + Objects.toString(player.getEquipment().getItem(slot), "empty"));
                }
                player.tell(inventory.toString());
            }
            case "equip" -> {
                int slot = Integer.parseInt(words[2]);
                EquipmentSlot place = words[3].equals("offhand") ? EquipmentSlot.OFF_HAND : EquipmentSlot.valueOf(words[3].toUpperCase());
                ItemStack worn = player.getEquipment().getItem(place);
                player.getEquipment().setItem(place, inventory.getItem(slot));
                inventory.setItem(slot, worn);
                player.tell(place + ": " + Objects.toString(player.getEquipment().getItem(place), "empty"));
            }
            case "sneak", "unsneak" -> {
                boolean sneaking = words[1].equals("sneak");
                if (player.isSneaking() != sneaking) {
                    call(new PlayerToggleSneakEvent(player));
                    player.setSneaking(sneaking);
                }
            }
            case "turn" -> player.setRotation(Float.parseFloat(words[2]), Float.parseFloat(words[3]));
            case "jump" -> call(new PlayerMoveEvent(player, player.getLocation(), player.getLocation().add(0, 0.5, 0)));
            case "rightclick" -> call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
            case "drop" -> {
                int slot = Integer.parseInt(words[2]);
                ItemStack stack = inventory.getItem(slot);
                if (stack == null) {
                    player.tell("slot " + slot + " is empty");
                    return;
                }
                inventory.setItem(slot, null);
                player.getWorld().dropItem(player.getLocation(), stack);
            }
            case "place" -> click(player, Integer.parseInt(words[3]), Integer.parseInt(words[2]));
            case "click" -> click(player, Integer.parseInt(words[2]), -1);
            case "close" -> player.closeInventory();
            default -> server.print("[Server] Unknown action: " + line);
        }
    }

    private <T extends Event> T call(T event) { return server.getPluginManager().callEvent(event); }

    /**
     * A click on slot top of the open inventory with inventory slot from's stack on the cursor (an empty cursor
     * when from is -1). Unless cancelled the two swap; an empty cursor takes the stack into the player's inventory.
     */
    private void click(Player player, int top, int from) {
        Inventory open = player.getOpenInventory();
        if (open == null) {
            player.tell("no inventory open");
            return;
        }
        PlayerInventory inventory = player.getInventory();
        ItemStack cursor = from < 0 ? null : inventory.getItem(from);
        if (call(new InventoryClickEvent(player, open, open, top, cursor)).isCancelled()) {
            player.tell("click cancelled");
            return;
        }
        ItemStack taken = open.getItem(top);
        open.setItem(top, cursor);
        if (from >= 0) {
            inventory.setItem(from, taken);
        } else if (taken != null) {
            inventory.addItem(taken);
        }
        player.tell("now " + open);
    }

    /** Fires the damage event; unless cancelled a living entity takes the damage and may die, anything else is destroyed. */
    private void damage(EntityDamageEvent event) {
        Entity entity = event.getEntity();
        if (call(event).isCancelled()) {
            server.print("[World] damage to " + entity + " cancelled" + (entity instanceof LivingEntity living ? ", health " + living.getHealth() : ""));
            return;
        }
        if (!(entity instanceof LivingEntity living)) {
            entity.remove();
            server.print("[World] " + entity + " destroyed");
            return;
        }
        if (event instanceof EntityDamageByEntityEvent hit && hit.getDamager() instanceof Player player) {
            living.setKiller(player);
        }
        // The raw event damage is taken straight off the health with no armour reduction, unlike a
        // real server, where armour lowers attack damage.
        living.setHealth(living.getHealth() - event.getDamage());
        server.print("[World] " + living + " took " + event.getDamage() + " damage, health " + living.getHealth());
        if (living.getHealth() <= 0) {
            // For a player this fires a plain EntityDeathEvent and puts health straight back to
            // 20, unlike a Bukkit server, which fires PlayerDeathEvent and brings the player back
            // only on respawn.
            call(new EntityDeathEvent(living));
            if (living instanceof Player) {
                living.setHealth(20);
                server.print("[World] " + living + " died and came back");
            } else {
                living.remove();
                server.print("[World] " + living + " died");
            }
        }
    }

    /** Burns an entity or despawns an item: it is gone unless a handler cancels the event. */
    private void remove(Entity entity, String what) {
        // Burning removes the entity at once, unlike a Bukkit server, where an uncancelled
        // EntityCombustEvent only sets the entity on fire for a number of seconds.
        Event event = what.equals("burnt") ? new EntityCombustEvent(entity) : new ItemDespawnEvent((Item) entity);
        if (call(event).isCancelled()) {
            server.print("[World] " + entity + " not " + what);
        } else {
            entity.remove();
            server.print("[World] " + entity + " " + what);
        }
    }

    /** A mob three blocks in front of the first player, which then targets that player unless cancelled. */
    private void spawn(String[] words) {
        Player target = server.getOnlinePlayers().iterator().next();
        Location place = target.getLocation();
        place.add(place.getDirection().multiply(3));
        LivingEntity mob = switch (words[1]) {
            case "zombie" -> new Zombie(place);
            case "skeleton" -> new Skeleton(place);
            case "husk" -> new Husk(place);
            case "stray" -> new Stray(place);
            default -> throw new IllegalArgumentException("unknown mob " + words[1]);
        };
        // No CreatureSpawnEvent is fired for the new mob, unlike a Bukkit server, which fires one
        // when a mob spawns.
        if (words.length > 2) {
            mob.setCustomName(words[2]);
        }
        boolean targets = !call(new EntityTargetLivingEntityEvent(mob, target)).isCancelled();
        server.print("[World] " + mob + " spawned at " + place + ", " + (targets ? "targets " : "does not target ") + target.getName());
    }

    private void populate(Biome biome, int chests) {
        Chunk chunk = server.getWorld().generateChunk(biome, chests);
        call(new ChunkPopulateEvent(chunk));
        for (BlockState state : chunk.getTileEntities()) {
            server.print("[World] chest at " + state.getLocation() + ": " + ((Chest) state).getInventory());
        }
    }

    /** A player by name, else an entity by the id printed at its spawn. */
    private Entity entity(String id) {
        Entity entity = server.getPlayer(id);
        if (entity == null && id.matches("\\d+")) {
            entity = server.getWorld().getEntity(Integer.parseInt(id));
        }
        if (entity == null) {
            throw new IllegalArgumentException("no entity " + id);
        }
        return entity;
    }
}
