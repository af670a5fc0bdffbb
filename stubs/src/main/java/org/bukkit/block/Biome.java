// Stand-in for org.bukkit.block.Biome: the stand-in world is all plains.
package org.bukkit.block;

public enum Biome { PLAINS }
