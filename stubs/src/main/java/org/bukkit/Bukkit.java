// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/** The server state: one world, the online players and the plugin manager. */
public final class Bukkit {
    private static final List<Player> players = new ArrayList<>();
    private static World world;
    private static PluginManager pluginManager;

    static {
        reset();
    }

    private Bukkit() {}

    /** Starts an empty server: a new world and plugin manager, no players. */
    public static void reset() {
        players.clear();
        world = new World();
        pluginManager = new PluginManager();
    }

    /** Puts a player online and in the world. */
    public static void addPlayer(Player player) {
        players.add(player);
        world.entities.add(player);
    }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static List<World> getWorlds() { return List.of(world); }

    public static Collection<? extends Player> getOnlinePlayers() { return List.copyOf(players); }

    public static Player getPlayerExact(String name) {
        return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /**
     * The owner is ignored here, while Bukkit makes it the inventory's holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }
}
