// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    public boolean hasItemMeta() { return meta != null; }

    /** A copy: changes show only once it is set back. */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    @Override
    public String toString() {
        if (meta == null || meta.getDisplayName() == null) return type.toString();
        String lore = meta.getLore() == null ? "" : " " + meta.getLore();
        return ChatColor.stripColor(meta.getDisplayName() + lore);
    }
}
