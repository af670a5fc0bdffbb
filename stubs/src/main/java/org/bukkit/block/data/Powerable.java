// Stand-in for org.bukkit.block.data.Powerable: the data of a lever, powered or not.
package org.bukkit.block.data;

public class Powerable extends BlockData {
    private boolean powered;

    public boolean isPowered() { return powered; }

    public void setPowered(boolean powered) { this.powered = powered; }
}
