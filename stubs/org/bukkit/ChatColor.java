// Stand-in for the Bukkit API: chat colours, each a section sign and a code.
package org.bukkit;

/**
 * Only six of Bukkit's colours exist here.
 */
public enum ChatColor {
    RED, GOLD, YELLOW, AQUA, GREEN, WHITE;

    @Override
    public String toString() {
        return "\u00a7" + "c6ebaf".charAt(ordinal());
    }
}
