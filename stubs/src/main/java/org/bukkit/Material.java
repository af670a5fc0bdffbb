// Stand-in for org.bukkit.Material: the blocks and items the plugins, the world and the tests use.
package org.bukkit;

public enum Material {
    AIR(false), VOID_AIR(false), STONE(true), BEDROCK(true), SMOOTH_STONE(true), GLASS(true), IRON_BLOCK(true),
    REDSTONE_BLOCK(true), DISPENSER(true), PISTON(true), CHEST(true), LAVA(false), FIRE(false), LEVER(false),
    END_GATEWAY(false), SOUL_LANTERN(true), LANTERN(true), REDSTONE_TORCH(false), STICK(false), CLOCK(false),
    IRON_HORSE_ARMOR(false), IRON_INGOT(false), IRON_NUGGET(false), REDSTONE(false), GUNPOWDER(false),
    ENDER_EYE(false), WHITE_STAINED_GLASS_PANE(true), ELYTRA(false), IRON_BOOTS(false);

    private final boolean solid;

    Material(boolean solid) { this.solid = solid; }

    public boolean isSolid() { return solid; }
}
