/*
 * Both actions strike only a visual lightning effect and apply the damage separately. Right-click
 * hits the block the player looks at, or a point 15 blocks ahead, and hurts every other living
 * entity near that point. A melee hit strikes the target and deals an extra 6 damage.
 */
package com.zalvivel.abilities.impl;

import com.zalvivel.ZalviVel;
import com.zalvivel.abilities.Ability;
import com.zalvivel.enums.SwordType;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class LightningAbility implements Ability {

    private final ZalviVel plugin;

    public LightningAbility(ZalviVel plugin) {
        this.plugin = plugin;
    }

    @Override
    public SwordType getSwordType() {
        return SwordType.LIGHTNING;
    }

    @Override
    public void onRightClick(Player player) {
        // A null transparent set means only air is seen through; the search reaches at most 20
        // blocks.
        Block target = player.getTargetBlock(null, 20);
        Location strikeLoc;
        // getTargetBlock returns the last block reached, which is air when nothing solid lies
        // within 20 blocks, so air triggers the fallback.
        if (target != null && !target.getType().isAir()) {
            strikeLoc = target.getLocation();
        } else {
            // Fallback point: eye position plus 15 blocks along the look direction.
            strikeLoc = player.getEyeLocation().add(player.getLocation().getDirection().multiply(15));
        }

        player.getWorld().strikeLightningEffect(strikeLoc);
        double radius = 3.0;
        // The arguments are half-sizes, so this searches a 6×6×6 box centred on the strike point,
        // not a sphere.
        for (Entity nearby : player.getWorld().getNearbyEntities(strikeLoc, radius, radius, radius)) {
            // Skips the caster and non-living entities such as items.
            if (nearby instanceof LivingEntity && nearby != player) {
                LivingEntity le = (LivingEntity) nearby;
                le.damage(6.0, player);
            }
        }
    }

    @Override
    public void onHit(Player attacker, LivingEntity target) {
        // Lightning on hit
        target.getWorld().strikeLightningEffect(target.getLocation());
        // The attacker is passed as the damage source.
        target.damage(6.0, attacker);
    }
}
