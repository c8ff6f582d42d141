// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    private final String name;
    private Location location;
    private int fireTicks;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location.clone();
    }

    public String getName() { return name; }

    public UUID getUniqueId() { return uniqueId; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public boolean teleport(Location location) {
        this.location = location.clone();
        System.out.println(name + " teleported to " + location);
        return true;
    }

    public int getFireTicks() { return fireTicks; }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
        System.out.println(name + " burns for " + ticks + " ticks");
    }

    /**
     * Always false for a plain entity here; in Bukkit a removed entity reports dead.
     */
    public boolean isDead() { return false; }

    public boolean isValid() { return !isDead(); }
}
