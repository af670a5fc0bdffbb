// Stand-in for org.bukkit.entity.Entity: an entity of the stand-in world. No physics: it stays where it
// was spawned or teleported; velocity is only stored.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.BoundingBox;
import org.bukkit.util.Vector;

public class Entity {
    private final int id = Bukkit.getServer().nextEntityId();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private String customName;
    private final Set<String> tags = new LinkedHashSet<>();
    int fireTicks;
    boolean gravity = true;

    public int getEntityId() { return id; }

    public EntityType getType() {
        for (EntityType type : EntityType.values()) if (type.entityClass == getClass()) return type;
        return null;
    }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    /**
     * Always returns true and only replaces the stored location; Bukkit's teleport can return
     * false when the teleport is cancelled or fails.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public Vector getVelocity() { return new Vector(velocity.getX(), velocity.getY(), velocity.getZ()); }

    public void setVelocity(Vector v) { velocity = new Vector(v.getX(), v.getY(), v.getZ()); }

    public void setGravity(boolean gravity) { this.gravity = gravity; }

    /**
     * Compares entity locations axis by axis, whereas Bukkit tests entity bounding boxes against
     * this entity's box grown by x, y and z.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity e : getWorld().getEntities()) {
            Location l = e.location;
            if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) near.add(e);
        }
        return near;
    }

    public Set<String> getScoreboardTags() { return tags; }

    public boolean addScoreboardTag(String tag) { return tags.add(tag); }

    public boolean removeScoreboardTag(String tag) { return tags.remove(tag); }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public void setFireTicks(int ticks) { fireTicks = ticks; }

    public BoundingBox getBoundingBox() {
        double w = getType().width / 2, x = location.getX(), y = location.getY(), z = location.getZ();
        return new BoundingBox(x - w, y, z - w, x + w, y + getType().height, z + w);
    }

    public void remove() { getWorld().remove(this); }

    public boolean isDead() { return !getWorld().getEntities().contains(this); }

    /** The stand-in's one-line description of the entity, as `entities` prints it. */
    public String describe() {
        return "#" + id + " " + getType() + " " + location + (customName != null ? " name=\"" + customName + "\"" : "")
                + (tags.isEmpty() ? "" : " tags=" + tags) + (fireTicks > 0 ? " fire=" + fireTicks : "")
                + (velocity.length() > 0 ? " velocity=" + velocity : "");
    }

    static void print(String line) { Bukkit.getServer().print(line); }
}
