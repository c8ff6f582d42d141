// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
    final String title;
    private final ItemStack[] contents;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return contents.length; }

    public ItemStack getItem(int index) { return contents[index]; }

    public void setItem(int index, ItemStack item) { contents[index] = item; }

    public ItemStack[] getContents() { return contents.clone(); }

    /** Puts each item in the first empty slot; returns those that did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Only empty slots; Bukkit first tops up matching stacks.
            int free = Arrays.asList(contents).indexOf(null);
            if (free < 0) leftOver.put(i, items[i]);
            else contents[free] = items[i];
        }
        return leftOver;
    }
}
