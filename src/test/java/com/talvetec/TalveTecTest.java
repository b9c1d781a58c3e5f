/*
 * Boots the plug-in on a server over a temporary folder, types commands as one player and checks
 * the printed messages and chest listings. Each check call builds a new server on the same folder,
 * so data.yml from earlier calls in a test carries over, while every test starts with an empty
 * folder. Colour codes are stripped, and the expected text need only appear somewhere in the
 * output.
 */
package com.talvetec;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class TalveTecTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Player player = new Player(new UUID(0, 1), new PrintStream(out));

    // Restarts the server, runs the lines ("!" for the console), looks for the reply.
    private void check(String reply, String... lines) throws Exception {
        out.reset();
        StandInServer server = new StandInServer(folder.getRoot());
        for (String line : lines) {
            // A leading '!' sends the line from a lambda sender that is not a Player, to reach the
            // console refusals; replace drops every '!' in the line.
            server.run(line.startsWith("!") ? player::sendMessage : player, line.replace("!", ""));
        }
        String output = out.toString().replaceAll("\u00a7.", "");
        assertTrue(output, output.contains(reply));
    }

    @Test
    public void helpAndPrice() throws Exception {
        check("Sell crypto", "/talvetec help");
        check("Bitcoin (BTC): $65000", "/talvetec price btc");
    }

    @Test
    public void buyAndCrypto() throws Exception {
        check("don't own", "/crypto");
        // The BTC and btc buys add up to the 0.5 BTC checked next; each reports 0.25 × 65000 =
        // 16250.
        check("Bought 0.25 BTC for $16250", "/talvetec buy BTC 0.25", "/talvetec buy btc 0.25", "/talvetec buy eth 2");
        check("0.5 BTC ($32500)\nEthereum (ETH): 2 ETH ($7000)\nTotal Portfolio Value: $39500", "/crypto");
    }

    @Test
    public void sellAndPortfolio() throws Exception {
        // The doge buy and sell leave 0, which the portfolio skips, so ETH follows BTC directly.
        check("Sold 1 ETH for $3500\n[Your Portfolio]\nBitcoin (BTC) [Amount: 0.5, Value: $32500]\nEthereum (ETH) [Amount: 1,",
                "/talvetec buy btc 0.5", "/talvetec buy doge 9", "/talvetec sell doge 9", "/talvetec buy eth 2",
                "/talvetec sell eth 1", "/talvetec portfolio");
    }

    @Test
    public void market() throws Exception {
        check("Page 1]\nBitcoin (BTC) [Price: $65000]\nEthereum (ETH) [Price: $3500]\nDogecoin", "/talvetec");
    }

    @Test
    public void refusals() throws Exception {
        check("players!\nThis command can only be used by players!", "!/talvetec", "!/crypto");
        check("commands.\nYou only own 0 ETH!\nCrypto not found: XYZ\nCrypto not found: XYZ\nMinimum sell amount is 0.001!\n"
                + "Invalid amount!\nUsage", "/talvetec foo", "/talvetec sell eth 5", "/talvetec buy XYZ 1", "/talvetec price xyz",
                "/talvetec sell btc NaN", "/talvetec buy btc abc", "/talvetec price");
    }
}
