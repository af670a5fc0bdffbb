// Stand-in for org.bukkit.block.Block: a block of the stand-in world; placing one keeps it in the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Powerable;

/**
 * Biome is always PLAINS and temperature always 0.8 wherever the block is, and only a LEVER's
 * block data carries a powered state.
 */
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type;
    private boolean powered;
    private Chest chest;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world; this.x = x; this.y = y; this.z = z; this.type = type;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        chest = type == Material.CHEST ? new Chest() : null;
        world.place(this);
    }

    public Location getLocation() { return new Location(world, x, y, z, 0, 0); }

    public BlockState getState() { return chest != null ? chest : new BlockState(); }

    public BlockData getBlockData() {
        if (type != Material.LEVER) return new BlockData();
        Powerable data = new Powerable();
        data.setPowered(powered);
        return data;
    }

    public void setBlockData(BlockData data) {
        powered = data instanceof Powerable && ((Powerable) data).isPowered();
        world.place(this);
    }

    public boolean isPowered() { return powered; }

    public Biome getBiome() { return Biome.PLAINS; }

    public double getTemperature() { return 0.8; }
}
