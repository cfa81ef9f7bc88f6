// Stands in for the Bukkit API: a titled list of scored entries.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Objective {
    private final String displayName;
    private final HashMap<String, Integer> scores = new HashMap<>();
    private DisplaySlot displaySlot;

    Objective(String displayName) { this.displayName = displayName; }

    public DisplaySlot getDisplaySlot() { return displaySlot; }

    public void setDisplaySlot(DisplaySlot slot) { displaySlot = slot; }

    public Score getScore(String entry) { return new Score(this, entry); }

    void setScore(String entry, int score) { scores.put(entry, score); }

    /** The title, then the entries from the highest score down. */
    @Override
    public String toString() {
        List<String> entries = new ArrayList<>(scores.keySet());
        entries.sort((first, second) -> scores.get(second) - scores.get(first));
        return displayName + ": " + String.join(", ", entries);
    }
}
