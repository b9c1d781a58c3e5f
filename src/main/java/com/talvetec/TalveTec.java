/*
 * Loads the coins under cryptos in config.yml into an ordered map when enabled, keeps each
 * player's holdings in data.yml under players.<uuid>.<symbol>, and hands both commands an executor
 * that gets this plug-in. The market chest pages through the map 54 coins at a time, and the
 * portfolio chest lists positive holdings of coins still in the map. Buying and selling share one
 * path that checks the balance, saves data.yml at once and reports the value at the configured
 * price. onEnable must run first, since it fills the map and loads dataConfig.
 */
package com.talvetec;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/** The plug-in: coins from config.yml, holdings in data.yml, and the chests. */
public class TalveTec extends JavaPlugin {

    /**
     * Keyed by the symbol exactly as written in config.yml and kept in that file's order, which is
     * the order of the market pages; lookups are case-sensitive.
     */
    private final Map<String, CryptoCurrency> cryptoMap = new LinkedHashMap<>();
    /**
     * At most three decimals and no trailing zeros: 0.25 prints 0.25, and 16250.0 prints 16250.
     */
    private final DecimalFormat df = new DecimalFormat("#.###");
    private File dataFile;
    private YamlConfiguration dataConfig;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        ConfigurationSection cryptos = getConfig().getConfigurationSection("cryptos");
        for (String symbol : cryptos.getKeys(false)) {
            cryptoMap.put(symbol, new CryptoCurrency(cryptos.getString(symbol + ".name"), symbol,
                    cryptos.getDouble(symbol + ".price")));
        }

        dataFile = new File(getDataFolder(), "data.yml");
        // Kept in memory from here on: each trade saves this whole object, so edits made to
        // data.yml by hand while enabled are lost at the next trade.
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);

        getCommand("talvetec").setExecutor(new TalveTecCommand(this));
        getCommand("crypto").setExecutor(new CryptoCommand(this));
    }

    public YamlConfiguration getDataConfig() {
        return dataConfig;
    }

    public Map<String, CryptoCurrency> getCryptoMap() {
        return cryptoMap;
    }

    /**
     * Page 2 skips 54 and shows entries 54 to 107. A page past the end opens an empty chest, and
     * page 0 gives skip(-54), which throws IllegalArgumentException.
     */
    public void openStockMarketGUI(Player player, int page) {
        Inventory inventory = Bukkit.createInventory(null, 54, ChatColor.GOLD + "Crypto Market - Page " + page);
        cryptoMap.values().stream().skip((page - 1) * 54L).limit(54).forEach(crypto ->
                inventory.addItem(createItem(crypto, ChatColor.GREEN + "Price: $" + df.format(crypto.getPrice()))));
        player.openInventory(inventory);
    }

    public void openPortfolioGUI(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 54, ChatColor.GOLD + "Your Portfolio");
        ConfigurationSection holdings = dataConfig.getConfigurationSection("players." + player.getUniqueId());
        if (holdings != null) {
            for (String symbol : holdings.getKeys(false)) {
                double amount = holdings.getDouble(symbol);
                CryptoCurrency crypto = cryptoMap.get(symbol);
                // Coins sold down to 0 stay in data.yml and are skipped here, as are symbols no
                // longer in config.yml.
                if (amount > 0 && crypto != null) {
                    inventory.addItem(createItem(crypto, ChatColor.AQUA + "Amount: " + df.format(amount),
                            ChatColor.GREEN + "Value: $" + df.format(amount * crypto.getPrice())));
                }
            }
        }
        player.openInventory(inventory);
    }

    public void buyCrypto(Player player, String symbol, double amount) {
        trade(player, symbol, amount, "Bought ");
    }

    public void sellCrypto(Player player, String symbol, double amount) {
        trade(player, symbol, -amount, "Sold ");
    }

    /**
     * Change is positive to buy and negative to sell. Owning 2 ETH, selling 5 gives 2 - 5 = -3, so
     * nothing is written; selling 1 leaves 1.
     */
    private void trade(Player player, String symbol, double change, String verb) {
        CryptoCurrency crypto = cryptoMap.get(symbol);
        if (crypto == null) {
            player.sendMessage(ChatColor.RED + "Crypto not found: " + symbol);
            return;
        }

        String path = "players." + player.getUniqueId() + "." + symbol;
        double owned = dataConfig.getDouble(path);
        if (owned + change < 0) {
            player.sendMessage(ChatColor.RED + "You only own " + df.format(owned) + " " + symbol + "!");
            return;
        }

        // If saving fails, the in-memory balance has already changed, the IllegalStateException
        // reaches the caller and no success message is sent.
        dataConfig.set(path, owned + change);
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        double amount = Math.abs(change);
        player.sendMessage(ChatColor.GREEN + verb + df.format(amount) + " " + symbol + " for $" +
                df.format(amount * crypto.getPrice()));
    }

    /**
     * The meta is read, changed and set back, since Bukkit's getItemMeta hands out a copy.
     */
    private ItemStack createItem(CryptoCurrency crypto, String... lore) {
        ItemStack item = new ItemStack(Material.GOLD_INGOT);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.YELLOW + crypto.getName() + " (" + crypto.getSymbol() + ")");
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }

    public static class CryptoCurrency {
        private final String name;
        private final String symbol;
        private final double price;

        public CryptoCurrency(String name, String symbol, double price) {
            this.name = name;
            this.symbol = symbol;
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public String getSymbol() {
            return symbol;
        }

        public double getPrice() {
            return price;
        }
    }
}
