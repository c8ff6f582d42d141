// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/** A flat world in memory: AIR from y 64 up, STONE below, unless a block is set. Effects are printed. */
public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    final List<Entity> entities = new ArrayList<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z, y >= 64 ? Material.AIR : Material.STONE));
    }

    /**
     * Tests each entity's location point against the box; Bukkit checks for overlap with each
     * entity's bounding box.
     */
    public Collection<Entity> getNearbyEntities(Location center, double x, double y, double z) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            if (Math.abs(at.getX() - center.getX()) <= x && Math.abs(at.getY() - center.getY()) <= y
                    && Math.abs(at.getZ() - center.getZ()) <= z) found.add(entity);
        }
        return found;
    }

    public void strikeLightningEffect(Location location) { System.out.println("Lightning strikes at " + location); }

    /**
     * Stores the item at the exact location and returns nothing; Bukkit spawns and returns an Item
     * entity with a small random offset.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        droppedItems.add(item);
        System.out.println("Dropped " + item + " at " + location);
    }

    public List<ItemStack> getDroppedItems() { return droppedItems; }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        System.out.println(count + " " + particle + " particles at " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("Sound " + sound + " at " + location);
    }
}
