// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private boolean unbreakable;
    private Integer customModelData;
    private Set<ItemFlag> itemFlags = EnumSet.noneOf(ItemFlag.class);
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private PersistentDataContainer container = new PersistentDataContainer();

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }

    public void addItemFlags(ItemFlag... flags) { itemFlags.addAll(List.of(flags)); }

    public void setCustomModelData(Integer data) { customModelData = data; }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // The level is stored even past the enchantment's maximum and true is returned; Bukkit
        // refuses such a level and returns false unless ignoreLevelRestriction is true.
        enchants.put(enchantment, level);
        return true;
    }

    public PersistentDataContainer getPersistentDataContainer() { return container; }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.itemFlags = EnumSet.copyOf(itemFlags);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.container = new PersistentDataContainer();
            container.copyTo(copy.container, true);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
