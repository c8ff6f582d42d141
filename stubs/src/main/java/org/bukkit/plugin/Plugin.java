// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
