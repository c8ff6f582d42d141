// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
