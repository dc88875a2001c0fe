package org.bukkit.event;

/** Stand-in for the Bukkit API's events, with the cancel flag the plug-in's events carry. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
