// Stand-in for org.bukkit.Particle: particles are accepted and dropped.
package org.bukkit;

public enum Particle {
    FLAME, CRIT, REDSTONE, VILLAGER_HAPPY, EXPLOSION_NORMAL, EXPLOSION_HUGE;

    public static class DustOptions {
        /**
         * Color and size are dropped in this stub, whereas Bukkit's DustOptions keeps them for
         * getColor and getSize.
         */
        public DustOptions(Color color, float size) { }
    }
}
