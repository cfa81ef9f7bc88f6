// Stands in for the Bukkit API: an event; the stand-in keeps the cancelled flag of every event here.
package org.bukkit.event;

/**
 * Every event can be cancelled here; Bukkit needs Cancellable.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
