// Stand-in for org.bukkit.scoreboard.Score: one player's score.
package org.bukkit.scoreboard;

/**
 * Has no getScore(), unlike Bukkit, so a set value cannot be read back.
 */
public class Score {
    private int score;

    public void setScore(int score) { this.score = score; }
}
