// Stand-in for org.bukkit.inventory.meta.ItemMeta: names, lore, model data, damage, enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

/**
 * Equality and hashing compare toString text, so the same enchantments added in another order make
 * metas unequal, where Bukkit's map comparison would not.
 */
public class ItemMeta implements Damageable, Cloneable {
    private String displayName, localizedName;
    private List<String> lore;
    private Integer customModelData;
    private int damage;
    private boolean unbreakable;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public void setDisplayName(String name) { displayName = name; }

    public boolean hasLocalizedName() { return localizedName != null; }

    public String getLocalizedName() { return localizedName == null ? "" : localizedName; }

    public void setLocalizedName(String name) { localizedName = name; }

    public boolean hasLore() { return lore != null; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    public int getCustomModelData() { return customModelData == null ? 0 : customModelData; }

    public void setCustomModelData(Integer data) { customModelData = data; }

    @Override
    public int getDamage() { return damage; }

    @Override
    public void setDamage(int damage) { this.damage = damage; }

    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }

    public boolean hasEnchant(Enchantment enchantment) { return enchants.containsKey(enchantment); }

    /**
     * Stores any level and returns true even when ignoreLevelRestriction is false, where Bukkit
     * refuses an out-of-range level and returns false.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
        return true;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.setLore(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemMeta && toString().equals(o.toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() {
        return (displayName != null ? " name=\"" + displayName + "\"" : "") + (localizedName != null ? " loc=\"" + localizedName + "\"" : "")
                + (lore != null ? " lore=" + lore : "") + (customModelData != null ? " model=" + customModelData : "")
                + (damage != 0 ? " damage=" + damage : "") + (unbreakable ? " unbreakable" : "")
                + (enchants.isEmpty() ? "" : " enchants=" + enchants.toString().replace('{', '[').replace('}', ']'));
    }
}
