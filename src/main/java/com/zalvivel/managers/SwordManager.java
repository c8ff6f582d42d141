package com.zalvivel.managers;

import com.zalvivel.ZalviVel;
import com.zalvivel.enums.SwordType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Manages creation, distribution, and identification of custom sword items.
 */
public class SwordManager {

    private final ZalviVel plugin;
    private final NamespacedKey swordTypeKey;
    // Cached to avoid allocating a new array on every getEnabledSwords() call
    private final SwordType[] typeValues = SwordType.values();

    public SwordManager(ZalviVel plugin) {
        this.plugin = plugin;
        this.swordTypeKey = new NamespacedKey(plugin, "sword_type");
    }

    // ─── Distribution ─────────────────────────────────────────────────────────

    /**
     * Gives each online player one sword, cycling through the enabled sword types.
     * Returns the number of players who received swords.
     */
    public int distributeToAll() {
        // The player collection is copied into a list so it can be indexed in step with the type
        // cycle.
        List<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        List<SwordType> enabled = getEnabledSwords();
        // When no type is enabled, nobody receives a sword and the result is 0.
        if (enabled.isEmpty()) return 0;
        for (int i = 0; i < players.size(); i++) {
            Player player = players.get(i);
            // Types are assigned round-robin. For example, 3 enabled types and 7 players give
            // types 0,1,2,0,1,2,0.
            SwordType type = enabled.get(i % enabled.size());
            giveToPlayer(player, type);
        }
        // The count includes players whose sword was dropped on the ground because their inventory
        // was full.
        return players.size();
    }

    /** Returns only the enabled sword types as a list. */
    public List<SwordType> getEnabledSwords() {
        return Arrays.stream(typeValues)
                .filter(t -> plugin.getConfig().getBoolean("swords." + t.getConfigKey() + ".enabled", true))
                .collect(Collectors.toList());
    }

    /**
     * Gives a single player one sword of the given type.
     * Returns false if the sword is disabled.
     */
    public boolean giveToPlayer(Player player, SwordType type) {
        if (!plugin.getConfig().getBoolean("swords." + type.getConfigKey() + ".enabled", true)) {
            player.sendMessage(ChatColor.RED + "That sword is disabled in the config.");
            return false;
        }
        ItemStack sword = createSword(type);
        // addItem returns the items that did not fit. A non-empty map means the single sword was
        // not stored, so the whole sword is dropped.
        Map<Integer, ItemStack> overflow = player.getInventory().addItem(sword);
        if (!overflow.isEmpty()) {
            player.getWorld().dropItemNaturally(player.getLocation(), sword);
            player.sendMessage(ChatColor.YELLOW + "Inventory full — sword dropped at your feet.");
        }
        String name = ChatColor.translateAlternateColorCodes('&',
                plugin.getConfig().getString("swords." + type.getConfigKey() + ".name", type.getDisplayName()));
        // The received message is sent even when the sword was dropped instead of stored.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aYou received: &r" + name));
        return true;
    }

    // ─── Item Creation ────────────────────────────────────────────────────────

    /**
     * Creates a custom sword ItemStack for the given SwordType.
     * Visuals and sharpness level are read from config; unbreakable and knockback are hardcoded.
     */
    public ItemStack createSword(SwordType type) {
        ItemStack sword = new ItemStack(Material.NETHERITE_SWORD);
        ItemMeta meta = sword.getItemMeta();
        // If there is no meta, a plain sword without the persistent marker is returned, and
        // getSwordType will report null for it.
        if (meta == null) return sword;

        // Name
        String configName = plugin.getConfig().getString(
                "swords." + type.getConfigKey() + ".name", type.getDisplayName());
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', configName));

        // Lore — read lines from config, translate color codes
        List<String> configLore = plugin.getConfig().getStringList(
                "swords." + type.getConfigKey() + ".lore");
        List<String> lore = new ArrayList<>();
        for (String line : configLore) {
            lore.add(ChatColor.translateAlternateColorCodes('&', line));
        }
        meta.setLore(lore);

        // Unbreakable (hardcoded mechanic)
        meta.setUnbreakable(true);
        // Hiding the enchants and the unbreakable flag leaves only the configured name and lore
        // visible.
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_UNBREAKABLE);

        // Custom model data — read from config; omit if 0 (no model set)
        int modelData = plugin.getConfig().getInt(
                "swords." + type.getConfigKey() + ".custom_model_data", 0);
        // Zero, and any negative value, leaves custom model data unset.
        if (modelData > 0) {
            meta.setCustomModelData(modelData);
        }

        // Required enchants: sharpness level from config, knockback 2 (hardcoded)
        Enchantment sharpness  = Registry.ENCHANTMENT.get(NamespacedKey.minecraft("sharpness"));
        Enchantment knockback  = Registry.ENCHANTMENT.get(NamespacedKey.minecraft("knockback"));
        int sharpLevel = plugin.getConfig().getInt(
                "swords." + type.getConfigKey() + ".sharpness_level", 5);
        // The registry lookup can return null, in which case that enchant is skipped instead of
        // failing.
        if (sharpness != null) {
            // Passing true ignores the vanilla level cap, so configured levels above the normal
            // maximum are applied as given.
            meta.addEnchant(sharpness, sharpLevel, true);
        }
        if (knockback != null) {
            meta.addEnchant(knockback, 2, true);
        }

        // Persistent data marker — hardcoded mechanic for sword identification
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        // The enum constant's name is stored. Renaming a constant makes existing items
        // unrecognised, because valueOf then throws and getSwordType returns null.
        pdc.set(swordTypeKey, PersistentDataType.STRING, type.name());

        sword.setItemMeta(meta);
        return sword;
    }

    // ─── Identification ───────────────────────────────────────────────────────

    /**
     * Returns the SwordType for the given item, or null if it is not a custom sword.
     */
    public SwordType getSwordType(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return null;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return null;
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        String value = pdc.get(swordTypeKey, PersistentDataType.STRING);
        if (value == null) return null;
        try {
            return SwordType.valueOf(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Returns true if the item is a custom sword created by this plugin. */
    public boolean isCustomSword(ItemStack item) {
        return getSwordType(item) != null;
    }

    // ─── Cleanup ──────────────────────────────────────────────────────────────

    /** Removes all custom swords from every online player's inventory. */
    public void removeAllSwords() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            removeSwordsFromPlayer(player);
        }
    }

    /** Removes all custom swords from a player's inventory (main + offhand). */
    public void removeSwordsFromPlayer(Player player) {
        PlayerInventory inv = player.getInventory();
        // Every slot is cleared by index. The off-hand is checked afterwards as well, and if it
        // was already cleared it reads as not a custom sword.
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (isCustomSword(item)) {
                inv.setItem(i, null);
            }
        }
        // Also check offhand
        ItemStack offhand = inv.getItemInOffHand();
        if (isCustomSword(offhand)) {
            inv.setItemInOffHand(null);
        }
    }

    // ─── PDC key accessor (for listener use) ──────────────────────────────────

    public NamespacedKey getSwordTypeKey() {
        // Listeners use this same key, so their lookups match the marker written in createSword.
        return swordTypeKey;
    }
}
