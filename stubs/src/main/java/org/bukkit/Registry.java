// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit;

import java.util.stream.Stream;

import org.bukkit.enchantments.Enchantment;

public interface Registry<T> {
    /**
     * Only these two enchantments resolve; Bukkit's registry holds them all.
     */
    Registry<Enchantment> ENCHANTMENT = key -> Stream.of(Enchantment.SHARPNESS, Enchantment.KNOCKBACK)
            .filter(enchantment -> enchantment.getKey().equals(key)).findFirst().orElse(null);

    T get(NamespacedKey key);
}
