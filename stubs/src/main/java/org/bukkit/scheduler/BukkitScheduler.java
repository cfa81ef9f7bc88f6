// Stands in for the Bukkit API: delayed and repeating tasks on the server's ticks, which run only while the server runs.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final LinkedHashMap<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long currentTick;

    private static final class Task {
        private final Runnable runnable;
        private final long period;
        private long due;

        private Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    /** Runs the task once, delay ticks from now (at least the next tick). */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return schedule(task, delay, 0); }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period));
    }

    private int schedule(Runnable task, long delay, long period) {
        tasks.put(nextId, new Task(task, currentTick + Math.max(1, delay), period));
        return nextId++;
    }

    public void cancelTask(int id) { tasks.remove(id); }

    /**
     * Cancels every plugin's tasks, unlike Bukkit, whose cancelTasks takes a plugin and cancels
     * only its tasks.
     */
    public void cancelTasks() { tasks.clear(); }

    /** Advances one tick and runs the tasks that are due, in the order they were scheduled. */
    public void tick() {
        currentTick++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (task.due > currentTick || tasks.get(entry.getKey()) != task) {
                continue;
            }
            if (task.period > 0) {
                task.due += task.period;
            } else {
                tasks.remove(entry.getKey());
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().error(e);
            }
        }
    }
}
