// Stand-in for org.bukkit.inventory.Recipe: what a recipe gives.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
