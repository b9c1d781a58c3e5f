// Stand-in for the Bukkit API: the server's entry point.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    /**
     * Owner and size are ignored here; in Bukkit the size caps the chest's slots.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(title);
    }
}
