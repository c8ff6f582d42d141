// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory topInventory;

    public InventoryView(Inventory topInventory) { this.topInventory = topInventory; }

    public Inventory getTopInventory() { return topInventory; }

    public String getTitle() { return topInventory.title; }
}
