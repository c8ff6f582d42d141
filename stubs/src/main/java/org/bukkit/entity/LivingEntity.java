// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private double health = 20;

    public LivingEntity(String name, Location location) { super(name, location); }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth.getValue()) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getValue());
        this.health = health;
    }

    public void damage(double amount, Entity source) {
        // Takes the full amount off with no armor, events or invulnerability time, unlike Bukkit's
        // damage.
        health = Math.max(0, health - amount);
        System.out.println(getName() + " takes " + amount + " damage from " + source.getName() + ", health " + health);
    }

    @Override
    public boolean isDead() { return health <= 0; }

    public AttributeInstance getAttribute(Attribute attribute) { return attribute == Attribute.MAX_HEALTH ? maxHealth : null; }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        effects.put(effect.getType(), effect);
        System.out.println(getName() + " gets " + effect);
        return true;
    }

    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }

    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    /**
     * Walks from the eyes along the look direction and returns the first block that is not
     * transparent (null means only air is), or the block at the end of the walk.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Block block = eye.getBlock();
        // Samples every 0.05 blocks, so a ray can slip past a block corner; Bukkit walks the line
        // block by block.
        for (double step = 0; step <= maxDistance; step += 0.05) {
            block = eye.clone().add(eye.getDirection().multiply(step)).getBlock();
            boolean seeThrough = transparent == null ? block.getType().isAir() : transparent.contains(block.getType());
            if (!seeThrough) break;
        }
        return block;
    }
}
