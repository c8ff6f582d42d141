// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {

    /**
     * This stub accepts any characters, while Bukkit rejects an invalid namespace or key.
     */
    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }

    @Override
    public String toString() { return namespace + ":" + key; }
}
