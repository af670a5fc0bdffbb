// Stand-in for org.bukkit.World: the stand-in server's one world. STONE below y 64, AIR from 64 up,
// VOID_AIR outside y 0..255, a BEDROCK wall where |x| or |z| passes 64; placed blocks are kept.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/**
 * Unlike a Bukkit world, nothing is generated or saved: an unplaced block comes from a fixed rule
 * on each call.
 */
public class World {
    private final String name;
    private final Server server;
    private final Map<String, Block> placed = new HashMap<>();
    final List<Entity> entities = new ArrayList<>();
    private long time;
    private boolean storm, thundering;
    private int weatherDuration;

    World(Server server, String name) { this.server = server; this.name = name; }

    public String getName() { return name; }

    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(location);
            entities.add(entity);
            server.print("+ #" + entity.getEntityId() + " " + entity.getType() + " " + location);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public void remove(Entity entity) {
        if (entities.remove(entity)) server.print("- #" + entity.getEntityId() + " " + entity.getType());
    }

    /**
     * Returns the raw counter, which tick keeps raising past 23999, where Bukkit returns the time
     * of day wrapped to 0..23999.
     */
    public long getTime() { return time; }

    public boolean hasStorm() { return storm; }

    public boolean isThundering() { return thundering; }

    public int getWeatherDuration() { return weatherDuration; }

    public void setTime(long time) { this.time = time; }

    public void setStorm(boolean storm) { this.storm = storm; }

    public void setThundering(boolean thundering) { this.thundering = thundering; }

    public void setWeatherDuration(int ticks) { weatherDuration = ticks; }

    public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5, 0, 0); }

    public int getHighestBlockYAt(Location location) {
        int y = 255;
        while (y > 0 && getBlockAt(location.getBlockX(), y, location.getBlockZ()).getType() == Material.AIR) y--;
        return y;
    }

    public Block getBlockAt(int x, int y, int z) {
        Block block = placed.get(x + " " + y + " " + z);
        if (block != null) return block;
        Material type = y < 0 || y > 255 ? Material.VOID_AIR
                : Math.abs(x) > 64 || Math.abs(z) > 64 ? Material.BEDROCK : y < 64 ? Material.STONE : Material.AIR;
        return new Block(this, x, y, z, type);
    }

    public void place(Block block) {
        placed.put(block.getX() + " " + block.getY() + " " + block.getZ(), block);
        server.print("block " + block.getX() + " " + block.getY() + " " + block.getZ() + " " + block.getType());
    }

    /**
     * Effects, particles and sounds do nothing here, where Bukkit shows them to nearby players.
     */
    public void playEffect(Location location, Effect effect, int data) { }

    public void spawnParticle(Particle particle, Location location, int count) { }

    public <T> void spawnParticle(Particle particle, Location location, int count, T data) { }

    public void playSound(Location location, Sound sound, float volume, float pitch) { }
}
