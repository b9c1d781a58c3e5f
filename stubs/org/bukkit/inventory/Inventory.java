// Stand-in for the Bukkit API: a chest's title and items.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    public final String title;
    public final List<ItemStack> contents = new ArrayList<>();

    public Inventory(String title) {
        this.title = title;
    }

    /**
     * Items are only appended here, without Bukkit's stacking, slot limit or returned leftovers.
     */
    public void addItem(ItemStack item) {
        contents.add(item);
    }
}
