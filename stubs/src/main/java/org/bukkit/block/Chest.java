// Stand-in for org.bukkit.block.Chest: a chest's 27 slots and its loot table, if it was placed with one.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.loot.LootTable;

public class Chest extends BlockState {
    private final Inventory inventory = new Inventory(27);
    private LootTable lootTable;

    public LootTable getLootTable() { return lootTable; }

    public void setLootTable(LootTable lootTable) { this.lootTable = lootTable; }

    public Inventory getBlockInventory() { return inventory; }
}
