/*
 * Parses /talvetec arguments for players and hands the work to the plugin. Market and portfolio
 * requests open GUIs, and buy and sell calls go out once the arguments are counted and the amount
 * is checked. Price lookups read the plugin's crypto map directly. Subcommands are matched
 * case-insensitively by lowercasing them, and symbols are uppercased before use. Any further trade
 * rules are left to the plugin's buyCrypto and sellCrypto.
 */
package com.talvetec;

import java.text.DecimalFormat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /talvetec. With no arguments it opens the market GUI; otherwise the first argument
 * picks a subcommand.
 */
public class TalveTecCommand implements CommandExecutor {

    private final TalveTec plugin;
    /**
     * This uses the same three-decimal format as the portfolio summary, so prices print like 12.5
     * or 0.333.
     */
    private final DecimalFormat df = new DecimalFormat("#.###");

    public TalveTecCommand(TalveTec plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be used by players!");
            return true;
        }

        Player player = (Player) sender;

        if (args.length == 0) {
            // Open the main GUI
            plugin.openStockMarketGUI(player, 1);
            return true;
        }

        // The empty case has already returned, so this branch handles every remaining call. Every
        // path inside it returns true, so errors are reported by the custom messages here rather
        // than by Bukkit's usage text.
        if (args.length >= 1) {
            String subCommand = args[0].toLowerCase();

            switch (subCommand) {
                case "help":
                    showHelp(player);
                    break;

                case "portfolio":
                    // Open the portfolio GUI
                    plugin.openPortfolioGUI(player);
                    break;

                case "buy":
                    // The symbol and amount are both required, and any arguments after the third
                    // are ignored.
                    if (args.length < 3) {
                        player.sendMessage(ChatColor.RED + "Usage: /talvetec buy <symbol> <amount>");
                        return true;
                    }

                    // Uppercasing means "btc" and "BTC" reach the plugin as the same symbol.
                    String buySymbol = args[1].toUpperCase();
                    double buyAmount;

                    try {
                        buyAmount = Double.parseDouble(args[2]);
                        // The NaN check is needed because parseDouble accepts "NaN" and NaN <
                        // 0.001 is false. For example, "0.0005" is rejected, while "0.001" and
                        // "1e-2" (0.01) are accepted.
                        if (Double.isNaN(buyAmount) || buyAmount < 0.001) {
                            player.sendMessage(ChatColor.RED + "Minimum purchase amount is 0.001!");
                            return true;
                        }
                    } catch (NumberFormatException e) {
                        player.sendMessage(ChatColor.RED + "Invalid amount!");
                        return true;
                    }

                    plugin.buyCrypto(player, buySymbol, buyAmount);
                    break;

                case "sell":
                    if (args.length < 3) {
                        player.sendMessage(ChatColor.RED + "Usage: /talvetec sell <symbol> <amount>");
                        return true;
                    }

                    String sellSymbol = args[1].toUpperCase();
                    double sellAmount;

                    try {
                        sellAmount = Double.parseDouble(args[2]);
                        // Selling applies the same minimum and NaN rule as buying.
                        if (Double.isNaN(sellAmount) || sellAmount < 0.001) {
                            player.sendMessage(ChatColor.RED + "Minimum sell amount is 0.001!");
                            return true;
                        }
                    } catch (NumberFormatException e) {
                        player.sendMessage(ChatColor.RED + "Invalid amount!");
                        return true;
                    }

                    plugin.sellCrypto(player, sellSymbol, sellAmount);
                    break;

                case "price":
                    if (args.length < 2) {
                        player.sendMessage(ChatColor.RED + "Usage: /talvetec price <symbol>");
                        return true;
                    }

                    String priceSymbol = args[1].toUpperCase();
                    // The lookup uses the uppercased input as the map key, so the symbol must
                    // match a key in that form.
                    TalveTec.CryptoCurrency crypto = plugin.getCryptoMap().get(priceSymbol);

                    if (crypto == null) {
                        player.sendMessage(ChatColor.RED + "Crypto not found: " + priceSymbol);
                        return true;
                    }

                    // The symbol shown is the one stored on the currency, not what the player
                    // typed.
                    player.sendMessage(ChatColor.GOLD + crypto.getName() + " (" + crypto.getSymbol() + "): " +
                            ChatColor.GREEN + "$" + df.format(crypto.getPrice()));
                    break;

                // Unrecognised words, including typos of valid subcommands, fall through to this
                // hint.
                default:
                    player.sendMessage(ChatColor.RED + "Unknown command. Use /talvetec help for commands.");
                    break;
            }

            return true;
        }

        return false;
    }

    /**
     * The help text is fixed and reads no plugin state, so it lists no available symbols.
     */
    private void showHelp(Player player) {
        player.sendMessage(ChatColor.GOLD + "===== TalveTec Commands =====");
        player.sendMessage(ChatColor.YELLOW + "/talvetec" + ChatColor.WHITE + " - Open the main market GUI");
        player.sendMessage(ChatColor.YELLOW + "/talvetec portfolio" + ChatColor.WHITE + " - View your crypto portfolio");
        player.sendMessage(ChatColor.YELLOW + "/talvetec buy <symbol> <amount>" + ChatColor.WHITE + " - Buy crypto");
        player.sendMessage(ChatColor.YELLOW + "/talvetec sell <symbol> <amount>" + ChatColor.WHITE + " - Sell crypto");
        player.sendMessage(ChatColor.YELLOW + "/talvetec price <symbol>" + ChatColor.WHITE + " - Check crypto price");
        player.sendMessage(ChatColor.YELLOW + "/crypto" + ChatColor.WHITE + " - View your crypto summary");
    }
}
