// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final int slot;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int slot) {
        super(whoClicked, inventory);
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() { return who; }

    public int getSlot() { return slot; }
}
