// Stand-in for org.bukkit.Bukkit: static access to the one running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * createBossBar ignores the colour, style and flags that Bukkit applies; calls go to the last
 * Server constructed.
 */
public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static Collection<Player> getOnlinePlayers() { return server.players; }

    public static List<World> getWorlds() { return server.getWorlds(); }

    public static World getWorld(String name) {
        for (World w : server.getWorlds()) if (w.getName().equals(name)) return w;
        return null;
    }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        BossBar bar = new BossBar(title);
        server.bossBars.add(bar);
        return bar;
    }

    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
}
