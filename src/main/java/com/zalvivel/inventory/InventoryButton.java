package com.zalvivel.inventory;

import java.util.function.Consumer;
import java.util.function.Function;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * One slot of an InventoryGUI: the icon it shows each player and what a click on it does.
 */
@Getter
public class InventoryButton {

    /**
     * This is called again on every decorate, so the icon can differ for each player and for each
     * opening.
     */
    private Function<Player, ItemStack> iconCreator;
    /**
     * This must be set before the button can be clicked, because InventoryGUI calls it without a
     * null check.
     */
    private Consumer<InventoryClickEvent> eventConsumer;

    public InventoryButton creator(Function<Player, ItemStack> iconCreator) {
        this.iconCreator = iconCreator;
        return this;
    }

    public InventoryButton consumer(Consumer<InventoryClickEvent> eventConsumer) {
        this.eventConsumer = eventConsumer;
        return this;
    }
}
