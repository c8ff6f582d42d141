// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final Location location;
    private Material type;

    public Block(World world, int x, int y, int z, Material type) {
        this.location = new Location(world, x, y, z);
        this.type = type;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public Location getLocation() { return location.clone(); }
}
