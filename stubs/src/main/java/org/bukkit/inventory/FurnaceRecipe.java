// Stand-in for org.bukkit.inventory.FurnaceRecipe: smelting one material gives the result.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Unlike Bukkit's, it has no experience or cooking time.
 */
public class FurnaceRecipe implements Recipe {
    private final ItemStack result;
    private final Material input;

    public FurnaceRecipe(ItemStack result, Material input) { this.result = result.clone(); this.input = input; }

    @Override
    public ItemStack getResult() { return result.clone(); }

    public Material getInput() { return input; }
}
