package com.zalvivel.abilities;

import com.zalvivel.enums.SwordType;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * One implementation per sword type; getSwordType ties each implementation to its enum constant.
 */
public interface Ability {
    SwordType getSwordType();

    // Called when player right-clicks with sword
    void onRightClick(Player player);

    // Called when player hits an entity (optional, for some swords)
    void onHit(Player attacker, LivingEntity target);
}
