// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.inventory;

/** 36 slots, the held one among the first nine, and the off-hand. */
public class PlayerInventory extends Inventory {
    private ItemStack itemInOffHand;
    private int heldItemSlot;

    public PlayerInventory() { super(36, "Inventory"); }

    public ItemStack getItemInMainHand() { return getItem(heldItemSlot); }

    public ItemStack getItemInOffHand() { return itemInOffHand; }

    public void setItemInOffHand(ItemStack item) { itemInOffHand = item; }

    /**
     * No 0 to 8 check, unlike Bukkit, which throws.
     */
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
}
