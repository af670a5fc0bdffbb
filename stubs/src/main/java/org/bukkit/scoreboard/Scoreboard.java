// Stand-in for org.bukkit.scoreboard.Scoreboard: a new one has no objectives until one is registered.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();

    public Objective getObjective(String name) { return objectives.get(name); }

    /**
     * A taken name silently replaces the old objective here; Bukkit throws
     * IllegalArgumentException.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objectives.put(name, objective);
        return objective;
    }
}
