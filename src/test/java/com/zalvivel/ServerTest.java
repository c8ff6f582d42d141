/*
 * Base of the integration tests. Before each test it starts a new console server on the plugin's
 * jar, with the plugins folder inside a JUnit temporary folder. It gives the tests short helpers
 * to type console lines, look up players, read the sword a player holds, take the last message
 * without colours, and edit config.yml and then reload it.
 */
package com.zalvivel;

import com.zalvivel.enums.SwordType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** Starts the console server on the plugin jar, with its data folder in a new folder. */
abstract class ServerTest {

    @TempDir
    Path folder;
    ConsoleServer server;

    @BeforeEach
    void startServer() throws Exception {
        // The jar is found from the location ZalviVel's class was loaded from, so the server runs
        // the classes under test.
        File jar = new File(ZalviVel.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        server = new ConsoleServer(jar, folder.resolve("plugins").toFile());
    }

    void run(String... lines) {
        for (String line : lines) server.handle(line);
    }

    Player player(String name) {
        return Bukkit.getPlayerExact(name);
    }

    SwordType held(String name) {
        return ZalviVel.getInstance().getSwordManager().getSwordType(player(name).getInventory().getItemInMainHand());
    }

    static String last(List<String> messages) {
        // An empty message list throws here, because the last index would be -1.
        return ChatColor.stripColor(messages.get(messages.size() - 1));
    }

    /** Replaces text in the data folder's config.yml, pairwise, then types /smp reload. */
    void setConfig(String... replacements) throws IOException {
        Path config = folder.resolve("plugins/ZalviVel/config.yml");
        String text = Files.readString(config);
        // Each pair replaces every occurrence. A search text not in the file leaves it unchanged
        // without any error, and an odd count throws on the missing replacement.
        for (int i = 0; i < replacements.length; i += 2) text = text.replace(replacements[i], replacements[i + 1]);
        Files.writeString(config, text);
        // The reload is what makes the plugin pick up the edited file within the same server run.
        run("/smp reload");
    }
}
