/*
 * Maps each open screen's inventory to its handler so that inventory events, passed in by the
 * listener, reach the right screen. openGUI registers the screen and then opens it. Click and open
 * events are only looked up. A close event removes the entry before the handler runs, so a closed
 * screen receives no further events.
 */
package com.zalvivel.inventory.gui;

import com.zalvivel.inventory.InventoryGUI;
import com.zalvivel.inventory.InventoryHandler;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

/**
 * Keeps the open screens by inventory and hands each inventory event to its screen.
 */
public class GUIManager {

    private final Map<Inventory, InventoryHandler> activeInventories = new HashMap<>();

    public void openGUI(InventoryGUI gui, Player player) {
        // Registered first, so the open event below already finds the screen.
        activeInventories.put(gui.getInventory(), gui);
        player.openInventory(gui.getInventory());
    }

    public void handleClick(InventoryClickEvent event) {
        // Events for inventories that were never registered here, such as ordinary chests, find no
        // handler and are left alone.
        InventoryHandler handler = activeInventories.get(event.getInventory());
        if (handler != null) handler.onClick(event);
    }

    public void handleOpen(InventoryOpenEvent event) {
        InventoryHandler handler = activeInventories.get(event.getInventory());
        if (handler != null) handler.onOpen(event);
    }

    public void handleClose(InventoryCloseEvent event) {
        // Removing the entry on close keeps the map from growing with every screen ever opened;
        // showing the screen again needs a new openGUI call.
        InventoryHandler handler = activeInventories.remove(event.getInventory());
        if (handler != null) handler.onClose(event);
    }
}
