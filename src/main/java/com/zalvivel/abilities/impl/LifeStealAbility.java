/*
 * On hit, heals the attacker by a configured amount, capped at the attacker's current maximum
 * health; right-click does nothing.
 */
package com.zalvivel.abilities.impl;

import com.zalvivel.ZalviVel;
import com.zalvivel.abilities.Ability;
import com.zalvivel.enums.SwordType;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class LifeStealAbility implements Ability {

    private final ZalviVel plugin;

    public LifeStealAbility(ZalviVel plugin) {
        this.plugin = plugin;
    }

    @Override
    public SwordType getSwordType() {
        return SwordType.LIFE_STEAL;
    }

    @Override
    public void onRightClick(Player player) {
    }

    @Override
    public void onHit(Player attacker, LivingEntity target) {
        double stealAmount = plugin.getConfig().getDouble("swords.life_steal.steal_amount", 2.0);

        // No healing when the attacker is dead or no longer a valid entity.
        if (attacker.isDead() || !attacker.isValid()) return;

        AttributeInstance maxHealthAttr = attacker.getAttribute(Attribute.MAX_HEALTH);
        if (maxHealthAttr == null) return;
        // getValue includes attribute modifiers, so bonus max health raises the cap.
        double maxHealth = maxHealthAttr.getValue();
        // Example: health 19, steal 2, max 20 gives min(21, 20) = 20. A negative configured amount
        // lowers health instead, and a result below zero lands in the catch, leaving health
        // unchanged.
        double newHealth = Math.min(attacker.getHealth() + stealAmount, maxHealth);
        // setHealth throws if the value is outside the valid range; guard:
        try {
            attacker.setHealth(newHealth);
        } catch (IllegalArgumentException e) {
            // Out-of-range health value, do nothing
        }
    }
}
