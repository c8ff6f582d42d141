// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** An event on the screen a player has open; getInventory is that screen. */
public abstract class InventoryEvent extends Event {
    protected final HumanEntity who;
    private final Inventory inventory;

    protected InventoryEvent(HumanEntity who, Inventory inventory) {
        this.who = who;
        this.inventory = inventory;
    }

    public Inventory getInventory() { return inventory; }
}
