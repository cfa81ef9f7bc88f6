// Stands in for the Bukkit API: a scoreboard and its objectives.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        // Name and criteria are ignored here; Bukkit throws on a name already registered.
        Objective objective = new Objective(displayName);
        objectives.add(objective);
        return objective;
    }

    /** The sidebar as a player sees it, or "none". */
    @Override
    public String toString() {
        for (Objective objective : objectives) {
            if (objective.getDisplaySlot() == DisplaySlot.SIDEBAR) {
                return objective.toString();
            }
        }
        return "none";
    }
}
