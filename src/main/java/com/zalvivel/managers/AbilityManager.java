package com.zalvivel.managers;

import com.zalvivel.ZalviVel;
import com.zalvivel.abilities.Ability;
import com.zalvivel.abilities.impl.FireAbility;
import com.zalvivel.abilities.impl.FreezeAbility;
import com.zalvivel.abilities.impl.LifeStealAbility;
import com.zalvivel.abilities.impl.LightningAbility;
import com.zalvivel.abilities.impl.TeleportAbility;
import com.zalvivel.enums.SwordType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Central manager that tracks cooldowns and delegates events to Ability instances.
 */
public class AbilityManager {

    private final ZalviVel plugin;

    /** Loaded ability instances (one per sword type). */
    private final Map<SwordType, Ability> abilities = new EnumMap<>(SwordType.class);

    /** Cooldown storage: UUID → SwordType → last-used timestamp (ms). */
    private final Map<UUID, Map<SwordType, Long>> cooldowns = new HashMap<>();

    /**
     * Players currently executing onHit — prevents re-entrant calls.
     * Only add/remove entries; never clear() this set.
     */
    private final Set<UUID> activeAttackers = new HashSet<>();

    public AbilityManager(ZalviVel plugin) {
        this.plugin = plugin;
        // Register abilities
        abilities.put(SwordType.FIRE,       new FireAbility(plugin));
        abilities.put(SwordType.LIGHTNING,  new LightningAbility(plugin));
        abilities.put(SwordType.TELEPORT,   new TeleportAbility(plugin));
        abilities.put(SwordType.LIFE_STEAL, new LifeStealAbility(plugin));
        abilities.put(SwordType.FREEZE,     new FreezeAbility(plugin));
    }

    /** Called when a right-click event fires with a custom sword. */
    public void triggerRightClick(Player player, SwordType type) {
        // Check if ability is enabled
        if (!plugin.getConfig().getBoolean("swords." + type.getConfigKey() + ".enabled", true)) return;

        // Cooldown gate
        if (isOnCooldown(player, type)) {
            sendCooldownMessage(player, type);
            return;
        }
        if (type == SwordType.TELEPORT || type == SwordType.LIGHTNING) {
            // Only these two types start their cooldown before onRightClick runs; right-clicks
            // with any other type never set a cooldown on this path.
            setCooldown(player, type);
        }

        Ability ability = abilities.get(type);
        if (ability == null) return;
        ability.onRightClick(player);
    }

    /** Called when a hit event fires with a custom sword and a living target. */
    public void triggerHit(Player attacker, LivingEntity target, SwordType type) {
        // Check if ability is enabled
        if (!plugin.getConfig().getBoolean("swords." + type.getConfigKey() + ".enabled", true)) return;

        // Cooldown gate
        if (isOnCooldown(attacker, type)) {
            sendCooldownMessage(attacker, type);
            return;
        }
        // Re-entry guard: skip if the same player is already inside onHit.
        // The finally block removes only this player's UUID, keeping other guards intact.
        if (!activeAttackers.add(attacker.getUniqueId())) return;
        // The cooldown is stored before onHit runs, so anything onHit triggers already sees this
        // sword as on cooldown.
        try {
            setCooldown(attacker, type);

            Ability ability = abilities.get(type);
            // Returning here still runs the finally block, so the UUID is always removed.
            if (ability == null) return;
            ability.onHit(attacker, target);
        } finally {
            activeAttackers.remove(attacker.getUniqueId());
        }
    }

    // ── Cooldown helpers ──────────────────────────────────────────────────────

    public boolean isOnCooldown(Player player, SwordType type) {
        // A player with no stored entry, including after clearPlayerCooldowns, is never on
        // cooldown.
        Map<SwordType, Long> playerCooldowns = cooldowns.get(player.getUniqueId());
        if (playerCooldowns == null) return false;
        Long lastUsed = playerCooldowns.get(type);
        if (lastUsed == null) return false;
        long cooldown = getCooldownMs(type);
        // Example: with a cooldown of 5 the limit is 5000 ms, so a use at time t blocks every call
        // until t + 5000. The comparison is strict, so exactly 5000 ms later the sword is usable
        // again.
        return (System.currentTimeMillis() - lastUsed) < cooldown;
    }

    public void setCooldown(Player player, SwordType type) {
        cooldowns.computeIfAbsent(player.getUniqueId(), k -> new EnumMap<>(SwordType.class))
                 .put(type, System.currentTimeMillis());
    }

    private long getCooldownMs(SwordType type) {
        // Config values are in seconds. A missing key gives 5 s, which is 5000 ms.
        return plugin.getConfig().getLong("swords." + type.getConfigKey() + ".cooldown", 5L) * 1000L;
    }

    public void sendCooldownMessage(Player player, SwordType type) {
        long cooldownMs = getCooldownMs(type);
        Map<SwordType, Long> playerCooldowns = cooldowns.getOrDefault(player.getUniqueId(),
                new EnumMap<>(SwordType.class));
        long lastUsed = playerCooldowns.getOrDefault(type, 0L);
        // Division truncates, so 4999 ms left shows as "4s". With no stored timestamp, lastUsed is
        // 0, the result is negative and is clamped to 0.
        long remaining = Math.max(0, (cooldownMs - (System.currentTimeMillis() - lastUsed)) / 1000L);
        String msg = ChatColor.translateAlternateColorCodes('&',
                "&cCooldown: &e" + remaining + "s");
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(msg));
    }

    /**
     * This drops every player's cooldowns; activeAttackers is left untouched.
     */
    public void clearCooldowns() { cooldowns.clear(); }

    public void clearPlayerCooldowns(UUID uuid) { cooldowns.remove(uuid); }
}
