/*
 * Base for chest screens made of buttons. The subclass builds the inventory once in the
 * constructor and registers buttons by slot. Icons are drawn for the viewing player each time the
 * screen opens. Every click on the screen is cancelled, and the button in the clicked slot, if
 * there is one, receives the event.
 */
package com.zalvivel.inventory;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

/**
 * A screen whose slots are buttons; nothing can be taken out of it or put in.
 */
public abstract class InventoryGUI implements InventoryHandler {

    @Getter
    private final Inventory inventory;
    private final Map<Integer, InventoryButton> buttonMap = new HashMap<>();

    public InventoryGUI() {
        // createInventory is called from the base constructor, so it runs before the subclass's
        // own fields are set and must not depend on them.
        this.inventory = createInventory();
    }

    protected abstract Inventory createInventory();

    /**
     * A second button for the same slot replaces the first.
     */
    public void addButton(int slot, InventoryButton button) {
        buttonMap.put(slot, button);
    }

    /** Puts each button's icon, made for this player, into its slot. */
    public void decorate(Player player) {
        // Icons are rebuilt from the player on each call; slots without a button keep whatever
        // they held.
        buttonMap.forEach((slot, button) -> inventory.setItem(slot, button.getIconCreator().apply(player)));
    }

    @Override
    public void onClick(InventoryClickEvent event) {
        // The click is cancelled before the button lookup, so nothing moves even in slots that
        // have no button.
        event.setCancelled(true);
        InventoryButton button = buttonMap.get(event.getSlot());
        if (button != null) button.getEventConsumer().accept(event);
    }

    @Override
    public void onOpen(InventoryOpenEvent event) {
        decorate((Player) event.getPlayer());
    }

    @Override
    public void onClose(InventoryCloseEvent event) {
    }
}
