// Stand-in for org.bukkit.entity.EntityType: the kinds of entity the stand-in spawns, with their size.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(Player.class, 0.6, 1.8), ZOMBIE(Zombie.class, 0.6, 1.95), WOLF(Wolf.class, 0.6, 0.85),
    ARMOR_STAND(ArmorStand.class, 0.5, 1.975), EGG(Egg.class, 0.25, 0.25), DROPPED_ITEM(Item.class, 0.25, 0.25);

    public final Class<? extends Entity> entityClass;
    final double width, height;

    EntityType(Class<? extends Entity> entityClass, double width, double height) {
        this.entityClass = entityClass; this.width = width; this.height = height;
    }
}
