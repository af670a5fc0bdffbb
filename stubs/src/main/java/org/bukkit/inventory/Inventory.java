// Stand-in for org.bukkit.inventory.Inventory: numbered slots of item stacks.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Slots keep the stacks handed in, not copies as Bukkit makes.
 */
public class Inventory {
    private final ItemStack[] slots;

    public Inventory(int size) { slots = new ItemStack[size]; }

    public int getSize() { return slots.length; }

    public ItemStack getItem(int slot) {
        ItemStack item = slots[slot];
        return item == null || item.getType() == Material.AIR ? null : item;
    }

    public void setItem(int slot, ItemStack item) { slots[slot] = item; }

    public boolean contains(Material material) {
        for (int i = 0; i < slots.length; i++) if (getItem(i) != null && slots[i].getType() == material) return true;
        return false;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int count = 0;
        for (int i = 0; i < slots.length; i++) if (item.isSimilar(getItem(i))) count += slots[i].getAmount();
        return count >= amount;
    }

    /** Puts each stack into the first empty slot. */
    public void addItem(ItemStack... items) {
        // Stacks never merge with similar ones, and a stack with no empty slot is lost rather than
        // returned.
        for (ItemStack item : items) {
            int free = firstEmpty();
            if (free >= 0) slots[free] = item;
        }
    }

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) if (getItem(i) == null) return i;
        return -1;
    }

    /** Takes that many of each similar stack. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (!item.isSimilar(getItem(i))) continue;
                int take = Math.min(left, slots[i].getAmount());
                left -= take;
                slots[i].setAmount(slots[i].getAmount() - take);
                if (slots[i].getAmount() == 0) slots[i] = null;
            }
        }
    }
}
