/*
 * Checks /smp info end to end. The console is refused. A player gets the titled screen, whose fire
 * entry reports enabled, held and ready. Clicks neither take nor move items, and a click on slot
 * 49 closes the screen.
 */
package com.zalvivel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class SwordInfoGUIIT extends ServerTest {

    @Test
    void infoScreenShowsStatusAnswersClicksAndKeepsItsItems() {
        run("/smp info");
        assertEquals("Only players can use /smp info.", last(server.getConsoleMessages()));
        // 'Alice /smp info' types the command as Alice, so this time the sender is a player.
        run("join Alice", "/smp give Alice fire", "Alice /smp info");
        Player alice = player("Alice");
        assertEquals("SMP Swords Info", ChatColor.stripColor(alice.getOpenInventory().getTitle()));
        Inventory screen = alice.getOpenInventory().getTopInventory();
        assertEquals(List.of("Sets the target on fire.", "", "Enabled", "In your inventory", "Ready"),
                screen.getItem(20).getItemMeta().getLore().stream().map(ChatColor::stripColor).toList());
        // Slot 31 holds a sword Alice does not have, so its fourth lore line reads not in your
        // inventory.
        assertEquals("Not in your inventory", ChatColor.stripColor(screen.getItem(31).getItemMeta().getLore().get(3)));

        run("Alice click 20", "Alice click 0");
        assertEquals("Selected info for: Fire Sword", last(alice.getMessages()));
        // Both clicked slots still hold their icons because InventoryGUI cancels every click, and
        // Alice's slot 1 stays empty.
        assertNotNull(screen.getItem(20));
        assertNotNull(screen.getItem(0));
        assertNull(alice.getInventory().getItem(1));

        run("Alice click 49");
        assertNull(alice.getOpenInventory());
    }
}
