// Stand-in for org.bukkit.scheduler.BukkitRunnable: a task the stand-in server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    /**
     * Only sets a flag, unlike Bukkit, which throws if never scheduled.
     */
    public void cancel() { cancelled = true; }

    public void runTask(Plugin plugin) { Bukkit.getServer().schedule(this, plugin, 1, 0); }

    public void runTaskLater(Plugin plugin, long delay) { Bukkit.getServer().schedule(this, plugin, delay, 0); }

    public void runTaskTimer(Plugin plugin, long delay, long period) { Bukkit.getServer().schedule(this, plugin, delay, period); }
}
