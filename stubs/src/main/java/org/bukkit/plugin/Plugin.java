// Stand-in for org.bukkit.plugin.Plugin: a plugin the stand-in server has loaded.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
