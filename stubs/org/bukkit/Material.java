// Stand-in for the Bukkit API: the item type the plug-in uses.
package org.bukkit;

/**
 * Only GOLD_INGOT exists here.
 */
public enum Material {
    GOLD_INGOT
}
