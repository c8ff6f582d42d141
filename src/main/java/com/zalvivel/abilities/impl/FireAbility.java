package com.zalvivel.abilities.impl;

import com.zalvivel.ZalviVel;
import com.zalvivel.abilities.Ability;
import com.zalvivel.enums.SwordType;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class FireAbility implements Ability {

    private final ZalviVel plugin;

    public FireAbility(ZalviVel plugin) {
        this.plugin = plugin;
    }

    @Override
    public SwordType getSwordType() {
        return SwordType.FIRE;
    }

    @Override
    public void onRightClick(Player player) {
        // No special action — fire sword has no right-click ability
    }

    @Override
    public void onHit(Player attacker, LivingEntity target) {
        // fire_duration is configured in seconds; setFireTicks takes ticks.
        int duration = plugin.getConfig().getInt("swords.fire.fire_duration", 5);
        // Negative configured values are clamped to zero, so a bad config clears fire instead of
        // passing a negative tick count; 5 seconds gives 100 ticks.
        target.setFireTicks(Math.max(0, duration) * 20);
    }
}
