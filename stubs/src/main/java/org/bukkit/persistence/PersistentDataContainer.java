// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    /**
     * The type goes unused; Bukkit converts through it.
     */
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, value); }

    @SuppressWarnings("unchecked")
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) { return (C) values.get(key); }

    public void copyTo(PersistentDataContainer other, boolean replace) {
        values.forEach(replace ? other.values::put : other.values::putIfAbsent);
    }
}
