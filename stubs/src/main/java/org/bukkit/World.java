// Stands in for the Bukkit API: a flat world (solid ground at y <= 63, air above) that prints what happens in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Server server;
    private final HashMap<Block, BlockData> blocks = new HashMap<>();
    private final HashMap<Integer, Biome> biomes = new HashMap<>();
    private final LinkedHashMap<Integer, Entity> entities = new LinkedHashMap<>();
    private final HashMap<GameRule<?>, Object> gameRules = new HashMap<>();
    private int nextEntityId = 1;
    private int chunks;

    public World(Server server) { this.server = server; }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    /** What a block holds: what was set there, else ground at y <= 63 and air above. */
    public BlockData getBlockData(Block block) {
        BlockData data = blocks.get(block);
        return data != null ? data : new BlockData(block.getY() <= 63 ? Material.STONE : Material.AIR);
    }

    public void setBlockData(Block block, BlockData data) { blocks.put(block, data); }

    /** Counts of the blocks that differ from the flat world, by type. */
    public Map<Material, Integer> countChangedBlocks() {
        TreeMap<Material, Integer> counts = new TreeMap<>();
        for (Map.Entry<Block, BlockData> entry : blocks.entrySet()) {
            Material flat = entry.getKey().getY() <= 63 ? Material.STONE : Material.AIR;
            if (entry.getValue().getMaterial() != flat) {
                counts.merge(entry.getValue().getMaterial(), 1, Integer::sum);
            }
        }
        return counts;
    }

    public Biome getBiome(int x) { return biomes.getOrDefault(Math.floorDiv(x, 16), Biome.PLAINS); }

    /** Generates the next chunk along +X in the biome, with empty chests side by side at y = 64. */
    public Chunk generateChunk(Biome biome, int chests) {
        int chunkX = ++chunks;
        biomes.put(chunkX, biome);
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < chests; i++) {
            Block block = getBlockAt(chunkX * 16 + i % 16, 64, i / 16);
            block.setType(Material.CHEST);
            states.add(new Chest(block));
        }
        return new Chunk(states);
    }

    /** Gives the entity its id and keeps it until it is removed. */
    public int addEntity(Entity entity) {
        entities.put(nextEntityId, entity);
        return nextEntityId++;
    }

    public void removeEntity(Entity entity) { entities.values().remove(entity); }

    public Entity getEntity(int id) { return entities.get(id); }

    @SuppressWarnings("unchecked")
    public <T> T getGameRuleValue(GameRule<T> rule) { return (T) gameRules.getOrDefault(rule, rule.getDefault()); }

    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        gameRules.put(rule, value);
        return true;
    }

    public void strikeLightningEffect(Location location) { server.print("[World] lightning at " + location); }

    public void playEffect(Location location, Effect effect, int data) {
        // Bukkit passes data on to the effect; this stub ignores it and only prints the effect and
        // place.
        server.print("[World] effect " + effect + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data) {
        server.print("[World] particle " + particle + " x" + count + " at " + location + " offset "
                + Location.format(offsetX, offsetY, offsetZ) + (data == null ? "" : " " + data));
    }

    public Item dropItem(Location location, ItemStack stack) {
        // Bukkit spawns the dropped item as an entity of the world; this stub never adds it to the
        // world's entities, so getEntity cannot find it.
        Item item = new Item(location.clone(), stack);
        server.print("[World] " + item + " dropped at " + location + ": " + stack);
        return item;
    }

    /**
     * Bukkit drops the item naturally with a small random offset from the location; this stub
     * drops it exactly where dropItem would.
     */
    public Item dropItemNaturally(Location location, ItemStack stack) { return dropItem(location, stack); }
}
