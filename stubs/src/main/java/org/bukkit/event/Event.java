package org.bukkit.event;

/** Stand-in for Bukkit's Event; the cancelled flag lives here for the events that are Cancellable. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
