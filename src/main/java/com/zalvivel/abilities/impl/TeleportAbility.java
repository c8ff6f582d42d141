package com.zalvivel.abilities.impl;

import com.zalvivel.ZalviVel;
import com.zalvivel.abilities.Ability;
import com.zalvivel.enums.SwordType;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Teleport sword ability.
 *
 * Right-click: teleport {@code swords.teleport.distance} blocks horizontally in the player's
 * facing direction using {@link Player#teleport(Location)}. The landing spot is searched up to
 * 4 blocks above and below the target and must have air at feet and head and solid ground below.
 */
public class TeleportAbility implements Ability {

    private final ZalviVel plugin;

    public TeleportAbility(ZalviVel plugin) {
        this.plugin = plugin;
    }

    @Override
    public SwordType getSwordType() {
        return SwordType.TELEPORT;
    }

    @Override
    public void onRightClick(Player player) {
        double distance = plugin.getConfig().getDouble("swords.teleport.distance", 10.0);
        // A zero or negative distance would teleport in place or backwards, so it is refused.
        if (distance <= 0) {
            player.sendMessage(ChatColor.RED + "Teleport distance is misconfigured.");
            return;
        }

        // Build a horizontal-only direction vector so the ability
        // doesn't depend on where they're vertically aiming.
        Vector dir = player.getEyeLocation().getDirection();
        dir.setY(0);
        // Looking straight up or down leaves almost no horizontal component, and normalizing would
        // divide by near zero.
        if (dir.lengthSquared() < 1e-6) {
            // Fallback to yaw when looking straight up or down
            dir = new Vector(-Math.sin(Math.toRadians(player.getLocation().getYaw())), 0,
                    Math.cos(Math.toRadians(player.getLocation().getYaw())));
        } else {
            dir.normalize();
        }
        // The direction is now unit length, so the offset is exactly the configured distance; the
        // default is 10 blocks.
        dir.multiply(distance);

        Location start = player.getLocation();
        Location target = start.clone().add(dir);

        // Find a safe landing y, scanning up and down by up to 4 blocks
        Location safe = findSafeY(target);
        if (safe == null) {
            player.sendMessage(ChatColor.RED + "Teleport destination is unsafe \u2014 no clear landing spot.");
            return;
        }

        // Keeps the player's facing, since the landing location carries no rotation of its own.
        safe.setYaw(start.getYaw());
        safe.setPitch(start.getPitch());
        // Lifts the landing spot slightly so the player does not start inside the ground block.
        safe.add(0, 0.1, 0);

        // Returns false when an event handler cancels the teleport.
        boolean teleported = player.teleport(safe);
        if (teleported) {
            player.getWorld().spawnParticle(Particle.PORTAL, player.getLocation(), 30, 0.5, 1, 0.5);
            player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1.0f, 1.0f);
        } else {
            player.sendMessage(ChatColor.RED + "Teleport was cancelled by another plugin.");
        }
    }

    /** Find a Y position within 4 blocks of the given location that is safe to land on. Null if none. */
    private Location findSafeY(Location loc) {
        // Try exact y first, then up then down by 1..4 blocks
        for (int dy = 0; dy <= 4; dy++) {
            // Offsets alternate 0, +1, −1, +2, −2 … up to ±4, so the spot nearest the target
            // height wins, and upward wins a tie.
            Location up = loc.clone().add(0, dy, 0);
            if (isSafe(up)) return up;
            if (dy > 0) {
                Location down = loc.clone().subtract(0, dy, 0);
                if (isSafe(down)) return down;
            }
        }
        return null;
    }

    private boolean isSafe(Location loc) {
        Block feet = loc.getBlock();
        Block head = loc.clone().add(0, 1, 0).getBlock();
        Block ground = loc.clone().subtract(0, 1, 0).getBlock();
        // Needs two air blocks for the body and a solid block underneath, so liquids or open air
        // below fail.
        return feet.getType().isAir()
                && head.getType().isAir()
                && ground.getType().isSolid();
    }

    @Override
    public void onHit(Player attacker, LivingEntity target) {
        // Teleport sword has no on-hit effect
    }
}
