// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent implements Cancellable {
    public InventoryOpenEvent(HumanEntity player, Inventory inventory) { super(player, inventory); }

    public HumanEntity getPlayer() { return who; }
}
