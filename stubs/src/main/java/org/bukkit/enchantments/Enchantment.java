// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public class Enchantment {
    public static final Enchantment SHARPNESS = new Enchantment("sharpness");
    public static final Enchantment KNOCKBACK = new Enchantment("knockback");

    private final NamespacedKey key;

    private Enchantment(String key) { this.key = NamespacedKey.minecraft(key); }

    public NamespacedKey getKey() { return key; }
}
