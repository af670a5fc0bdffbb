// Stand-in for org.bukkit.inventory.PlayerInventory: 41 slots, 0-8 hotbar, 36 boots, 37 leggings,
// 38 chestplate, 39 helmet, 40 off hand; the held slot is 0 until the console's `hold`.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private int held;

    public PlayerInventory() { super(41); }

    public int getHeldItemSlot() { return held; }

    public void setHeldItemSlot(int slot) { held = slot; }

    /** The off hand's stack, AIR when it is empty. */
    public ItemStack getItemInOffHand() { return getItem(40) != null ? getItem(40) : new ItemStack(Material.AIR); }

    public ItemStack getBoots() { return getItem(36); }

    public ItemStack getChestplate() { return getItem(38); }
}
