/*
 * Lists a player's cryptocurrency holdings with their current dollar values. The amounts come from
 * the data config section "players.<uuid>", where each key is a symbol. Each amount is priced from
 * the plugin's crypto map and added to a running total that is printed at the end. Non-player
 * senders are refused, and the command only reads data without changing it.
 */
package com.talvetec;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class CryptoCommand implements CommandExecutor {

    private final TalveTec plugin;
    /**
     * "#.###" prints at most three fractional digits and drops trailing zeros, so 1.23456 prints
     * as 1.235 and 2.0 prints as 2.
     */
    private final DecimalFormat df = new DecimalFormat("#.###");

    public CryptoCommand(TalveTec plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be used by players!");
            return true;
        }

        Player player = (Player) sender;
        String playerUUID = player.getUniqueId().toString();
        // This is null when the player has no entry at all, and that case gets the same message as
        // having only empty positions.
        ConfigurationSection playerSection = plugin.getDataConfig().getConfigurationSection("players." + playerUUID);

        if (playerSection == null) {
            player.sendMessage(ChatColor.RED + "You don't own any cryptocurrency!");
            return true;
        }

        // Collect positive holdings
        double totalValue = 0.0;
        // A HashMap gives no fixed order, so the order of the portfolio lines can differ between
        // calls.
        Map<String, Double> holdings = new HashMap<>();

        // getKeys(false) returns only the direct children, one per symbol. Amounts of zero or
        // below are skipped, so a player whose positions are all sold out is told they own
        // nothing.
        for (String symbol : playerSection.getKeys(false)) {
            double amount = playerSection.getDouble(symbol);
            if (amount > 0) {
                holdings.put(symbol, amount);
            }
        }

        if (holdings.isEmpty()) {
            player.sendMessage(ChatColor.RED + "You don't own any cryptocurrency!");
            return true;
        }

        // Display portfolio
        player.sendMessage(ChatColor.GOLD + "===== Your Crypto Portfolio =====");

        for (Map.Entry<String, Double> entry : holdings.entrySet()) {
            String symbol = entry.getKey();
            double amount = entry.getValue();
            TalveTec.CryptoCurrency crypto = plugin.getCryptoMap().get(symbol);

            // A symbol missing from the crypto map is neither printed nor counted. For example, 2
            // BTC at 100 plus 3 units of an unlisted symbol shows one line of $200 and a total of
            // $200.
            if (crypto != null) {
                double value = amount * crypto.getPrice();
                totalValue += value;

                player.sendMessage(ChatColor.YELLOW + crypto.getName() + " (" + symbol + "): " +
                        ChatColor.AQUA + df.format(amount) + " " + symbol + " " +
                        ChatColor.GREEN + "($" + df.format(value) + ")");
            }
        }

        player.sendMessage(ChatColor.GOLD + "Total Portfolio Value: " + ChatColor.GREEN + "$" + df.format(totalValue));
        player.sendMessage(ChatColor.YELLOW + "Use /talvetec to open the trading interface");

        return true;
    }
}
