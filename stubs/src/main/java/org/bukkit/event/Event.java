// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.event;

/** Holds the cancelled flag that the events implementing Cancellable expose. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
