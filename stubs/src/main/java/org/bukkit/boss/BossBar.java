// Stand-in for org.bukkit.boss.BossBar: a bar's title, progress and the players who see it.
package org.bukkit.boss;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Progress outside 0 to 1 is kept, where Bukkit rejects it.
 */
public class BossBar {
    private final String title;
    private double progress = 1.0;
    private boolean visible = true;
    private final Set<Player> players = new LinkedHashSet<>();

    public BossBar(String title) { this.title = title; }

    public void setProgress(double progress) { this.progress = progress; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void addPlayer(Player player) { players.add(player); }

    public void removePlayer(Player player) { players.remove(player); }

    public Set<Player> getPlayers() { return players; }

    @Override
    public String toString() { return "\"" + title + "\" " + progress + (visible ? "" : " hidden"); }
}
