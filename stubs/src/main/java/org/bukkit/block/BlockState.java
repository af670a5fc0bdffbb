// Stand-in for org.bukkit.block.BlockState: the state of a block; a chest's is a Chest.
package org.bukkit.block;

public class BlockState { }
