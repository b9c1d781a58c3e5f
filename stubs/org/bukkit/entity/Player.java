// Stand-in for the Bukkit API: a player; his messages and chests are printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final UUID uuid;
    private final PrintStream out;

    public Player(UUID uuid, PrintStream out) {
        this.uuid = uuid;
        this.out = out;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    /**
     * Prints the title and each item's name and lore, where Bukkit shows the chest and returns its
     * InventoryView.
     */
    public void openInventory(Inventory inventory) {
        out.println("[" + inventory.title + "]");
        for (ItemStack item : inventory.contents) {
            out.println(item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
        }
    }
}
