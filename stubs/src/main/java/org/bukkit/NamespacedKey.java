// Stand-in for org.bukkit.NamespacedKey: a recipe's key, plugin name and key.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    private final String key;

    public NamespacedKey(Plugin plugin, String key) { this.key = plugin.getName().toLowerCase() + ":" + key.toLowerCase(); }

    @Override
    public String toString() { return key; }
}
