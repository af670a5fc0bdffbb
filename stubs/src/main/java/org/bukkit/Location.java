// Stand-in for org.bukkit.Location: a mutable position with yaw and pitch in a world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * Unlike Bukkit's Location, it has no equals or hashCode, so two equal positions compare by
 * identity.
 */
public class Location implements Cloneable {
    private World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }

    public World getWorld() { return world; }

    public void setWorld(World world) { this.world = world; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public void setX(double x) { this.x = x; }

    public void setY(double y) { this.y = y; }

    public void setZ(double z) { this.z = z; }

    public float getYaw() { return yaw; }

    public float getPitch() { return pitch; }

    public void setYaw(float yaw) { this.yaw = yaw; }

    public void setPitch(float pitch) { this.pitch = pitch; }

    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockY() { return (int) Math.floor(y); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public Block getBlock() { return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }

    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }

    public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }

    public Location subtract(Vector v) { return add(-v.getX(), -v.getY(), -v.getZ()); }

    /**
     * Bukkit throws IllegalArgumentException for a location in another world; this subtracts
     * regardless.
     */
    public Location subtract(Location l) { return add(-l.x, -l.y, -l.z); }

    public Vector getDirection() {
        double yawR = Math.toRadians(yaw), pitchR = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawR) * Math.cos(pitchR), -Math.sin(pitchR), Math.cos(yawR) * Math.cos(pitchR));
    }

    public Location setDirection(Vector v) {
        double flat = Math.sqrt(v.getX() * v.getX() + v.getZ() * v.getZ());
        if (flat == 0) {
            pitch = v.getY() > 0 ? -90 : 90;
            return this;
        }
        yaw = (float) ((Math.toDegrees(Math.atan2(-v.getX(), v.getZ())) + 360) % 360);
        pitch = (float) Math.toDegrees(Math.atan(-v.getY() / flat));
        return this;
    }

    public Vector toVector() { return new Vector(x, y, z); }

    public double distanceSquared(Location l) { return (x - l.x) * (x - l.x) + (y - l.y) * (y - l.y) + (z - l.z) * (z - l.z); }

    @Override
    public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

    @Override
    public String toString() { return String.format("%.2f %.2f %.2f", x, y, z); }
}
