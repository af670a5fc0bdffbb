// Stand-in for org.bukkit.entity.Item: a dropped item stack lying in the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private ItemStack stack;

    public ItemStack getItemStack() { return stack; }

    public void setItemStack(ItemStack stack) { this.stack = stack; }

    @Override
    public String describe() { return super.describe() + " " + stack; }
}
