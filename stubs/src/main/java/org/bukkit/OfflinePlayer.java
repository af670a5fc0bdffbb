// Stand-in for org.bukkit.OfflinePlayer: what a score is kept for.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
