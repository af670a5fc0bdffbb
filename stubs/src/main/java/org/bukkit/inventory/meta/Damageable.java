// Stand-in for org.bukkit.inventory.meta.Damageable: the damage counter of an item's meta.
package org.bukkit.inventory.meta;

public interface Damageable {
    int getDamage();

    void setDamage(int damage);
}
