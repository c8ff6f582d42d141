// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openInventory;

    public HumanEntity(String name, Location location) { super(name, location); }

    public PlayerInventory getInventory() { return inventory; }

    /** The open screen, or null when only the player's own inventory is open. */
    public InventoryView getOpenInventory() { return openInventory; }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        InventoryOpenEvent event = new InventoryOpenEvent(this, inventory);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) openInventory = new InventoryView(inventory);
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory == null) return;
        Inventory closed = openInventory.getTopInventory();
        openInventory = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
    }
}
