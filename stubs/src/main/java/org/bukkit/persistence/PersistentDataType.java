// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<String, String> STRING = new PersistentDataType<>() {};
}
