// Stand-in for org.bukkit.block.data.BlockData: a copy of a block's data.
package org.bukkit.block.data;

public class BlockData { }
