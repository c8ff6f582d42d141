package com.zalvivel.inventory;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

/**
 * A contract for reacting to click, open and close events on an inventory.
 */
public interface InventoryHandler {
    void onClick(org.bukkit.event.inventory.InventoryClickEvent event);
    void onOpen(org.bukkit.event.inventory.InventoryOpenEvent event);
    void onClose(org.bukkit.event.inventory.InventoryCloseEvent event);
}
