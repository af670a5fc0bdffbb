// Stand-in for org.bukkit.inventory.ShapedRecipe: three rows of three characters, each standing for
// an ingredient; a space or an unset character is an empty cell.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
    private final ItemStack result;
    private String[] rows;
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) { this.result = result.clone(); }

    @Override
    public ItemStack getResult() { return result.clone(); }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material material) {
        ingredients.put(key, material);
        return this;
    }

    /** Whether nine materials, row by row, match the shape. */
    public boolean matches(Material[] grid) {
        for (int i = 0; i < 9; i++) {
            Material want = ingredients.getOrDefault(rows[i / 3].charAt(i % 3), Material.AIR);
            if (grid[i] != want) return false;
        }
        return true;
    }
}
