// Stand-in for org.bukkit.scoreboard.Objective: a score for each player.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
    private final Map<String, Score> scores = new HashMap<>();

    public Score getScore(OfflinePlayer player) { return scores.computeIfAbsent(player.getName(), name -> new Score()); }
}
