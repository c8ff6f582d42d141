/*
 * On hit, gives the target slowness whose length and strength are read from config on every hit;
 * right-click does nothing.
 */
package com.zalvivel.abilities.impl;

import com.zalvivel.ZalviVel;
import com.zalvivel.abilities.Ability;
import com.zalvivel.enums.SwordType;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FreezeAbility implements Ability {

    private final ZalviVel plugin;

    public FreezeAbility(ZalviVel plugin) {
        this.plugin = plugin;
    }

    @Override
    public SwordType getSwordType() {
        return SwordType.FREEZE;
    }

    @Override
    public void onRightClick(Player player) {
    }

    @Override
    public void onHit(Player attacker, LivingEntity target) {
        // Seconds from config, clamped to at least 1, then multiplied by 20 for ticks: the default
        // 5 gives 100 ticks.
        int duration = Math.max(1, plugin.getConfig().getInt("swords.freeze.duration", 5));
        // The amplifier is zero-based, so the default 2 shows as Slowness III; negative values
        // become 0.
        int amplifier = Math.max(0, plugin.getConfig().getInt("swords.freeze.amplifier", 2));
        // Flags: not ambient, particles shown, icon shown.
        PotionEffect slowness = new PotionEffect(PotionEffectType.SLOWNESS,
                duration * 20, amplifier, false, true, true);
        target.addPotionEffect(slowness, false);
    }
}
