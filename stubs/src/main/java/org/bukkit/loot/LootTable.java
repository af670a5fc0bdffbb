// Stand-in for org.bukkit.loot.LootTable: a chest placed with `loot` has one.
package org.bukkit.loot;

public interface LootTable { }
