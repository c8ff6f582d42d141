/*
 * Builds a six-row chest view with a glass border, one sword item per SwordType and a close
 * button. decorate registers every button by slot and then calls the parent decorate. Each sword
 * item's lore is built for the viewing player when the item is created, adding enabled,
 * in-inventory and cooldown lines.
 */
package com.zalvivel.inventory.impl;

import com.zalvivel.ZalviVel;
import com.zalvivel.enums.SwordType;
import com.zalvivel.inventory.InventoryButton;
import com.zalvivel.inventory.InventoryGUI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Information / status GUI showing all sword types with their enabled, inventory and
 * cooldown status in the item lore.
 */
public class SwordInfoGUI extends InventoryGUI {

    private final ZalviVel plugin;

    public SwordInfoGUI(ZalviVel plugin) {
        this.plugin = plugin;
    }

    @Override
    protected Inventory createInventory() {
        // 54 slots make six rows of nine; the inventory has no holder.
        return Bukkit.createInventory(null, 54, ChatColor.DARK_RED + "" + ChatColor.BOLD + "SMP Swords Info");
    }

    @Override
    public void decorate(Player player) {
        ItemStack borderItem = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta borderMeta = borderItem.getItemMeta();
        if (borderMeta != null) {
            // A single space makes the pane's name show as blank.
            borderMeta.setDisplayName(" ");
            borderItem.setItemMeta(borderMeta);
        }

        // Borders
        for (int i = 0; i < 9; i++) addButton(i, borderButton(borderItem));
        for (int i = 45; i < 54; i++) addButton(i, borderButton(borderItem));
        for (int i = 0; i < 54; i += 9) addButton(i, borderButton(borderItem));
        for (int i = 8; i < 54; i += 9) addButton(i, borderButton(borderItem));

        // 5 sword info buttons
        int[] slots = {20, 22, 24, 29, 31};
        SwordType[] types = SwordType.values();
        for (int i = 0; i < types.length; i++) {
            // A final copy lets the two lambdas capture this iteration's type.
            final SwordType type = types[i];
            // The modulo wraps the index: five types fill five slots, and a sixth type would reuse
            // slot 20.
            int slot = slots[i % slots.length];

            addButton(slot, new InventoryButton()
                    .creator(p -> createSwordInfoItem(type, p))
                    .consumer(event -> {
                        Player clicker = (Player) event.getWhoClicked();
                        clicker.sendMessage(ChatColor.GOLD + "Selected info for: " + ChatColor.translateAlternateColorCodes('&', type.getDisplayName()));
                    }));
        }

        // Close
        addButton(49, new InventoryButton()
                .creator(p -> {
                    ItemStack close = new ItemStack(Material.BARRIER);
                    ItemMeta m = close.getItemMeta();
                    if (m != null) {
                        m.setDisplayName(ChatColor.RED + "Close");
                        close.setItemMeta(m);
                    }
                    return close;
                })
                .consumer(event -> event.getWhoClicked().closeInventory()));

        // Runs only after every button is registered.
        super.decorate(player);
    }

    private ItemStack createSwordInfoItem(SwordType type, Player player) {
        // Starts from the item createSword builds, so the name and base lore match a real sword.
        ItemStack sword = plugin.getSwordManager().createSword(type);
        ItemMeta meta = sword.getItemMeta();
        if (meta == null) return sword;

        List<String> lore = meta.getLore();
        // getLore can return null when the item has no lore.
        if (lore == null) lore = new ArrayList<>();
        lore.add("");

        // Enabled status
        boolean enabled = plugin.getConfig().getBoolean("swords." + type.getConfigKey() + ".enabled", true);
        lore.add(enabled ? ChatColor.GREEN + "Enabled" : ChatColor.RED + "Disabled");

        // Inventory status — exact type comparison
        boolean hasInInventory = playerHasThisSword(player, type);
        lore.add(hasInInventory ? ChatColor.GREEN + "In your inventory" : ChatColor.GRAY + "Not in your inventory");

        // Per-player cooldown status from AbilityManager
        boolean onCd = plugin.getAbilityManager().isOnCooldown(player, type);
        lore.add(onCd ? ChatColor.RED + "On cooldown" : ChatColor.GREEN + "Ready");

        meta.setLore(lore);
        sword.setItemMeta(meta);
        return sword;
    }

    private boolean playerHasThisSword(Player player, SwordType type) {
        for (ItemStack item : player.getInventory().getContents()) {
            // getContents includes empty slots, so getSwordType is also called for those entries.
            SwordType t = plugin.getSwordManager().getSwordType(item);
            if (t == type) return true;
        }
        return false;
    }

    private InventoryButton borderButton(ItemStack item) {
        return new InventoryButton()
                .creator(p -> item)
                .consumer(event -> {});
    }

}
