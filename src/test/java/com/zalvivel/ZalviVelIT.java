/*
 * Checks plugin start and stop and the resource pack sent on join. Starting writes config.yml and
 * the pack folder, and stopping takes swords back. A join sends no pack until the config has a
 * URL. The configured hash, prompt and required flag then reach the player.
 */
package com.zalvivel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvivel.enums.SwordType;

import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ZalviVelIT extends ServerTest {

    @Test
    void startWritesDataFolderAndStopTakesSwordsBack() {
        assertTrue(Files.exists(folder.resolve("plugins/ZalviVel/config.yml")));
        assertTrue(Files.exists(folder.resolve("plugins/ZalviVel/resourcepack/pack.mcmeta")));
        run("join Alice", "/smp on");
        assertEquals(SwordType.FIRE, held("Alice"));
        // Stopping the server disables the plugin, which is expected to take back the sword Alice
        // holds.
        server.stop();
        assertNull(player("Alice").getInventory().getItemInMainHand());
    }

    @Test
    void joinSendsTheConfiguredPackOnly() throws Exception {
        run("join Alice");
        assertNull(player("Alice").getResourcePack());
        // The hash is 6 plus 34 hex digits, 40 in all, which is 20 bytes, with spaces around it
        // that must be trimmed. The prompt gains an & colour code that should become a section
        // sign.
        setConfig("url: \"\"", "url: \"https://example.com/pack.zip\"", "hash: \"\"", "hash: \" 00FF10" + "00".repeat(17) + " \"",
                "required: false", "required: true", "prompt: \"", "prompt: \"&a");
        run("join Bob");
        Player.ResourcePack pack = player("Bob").getResourcePack();
        assertEquals("https://example.com/pack.zip", pack.url());
        assertArrayEquals(Arrays.copyOf(new byte[] {0, -1, 16}, 20), pack.hash());
        assertEquals("\u00a7aPlease accept the resource pack!", pack.prompt());
        assertTrue(pack.force());
        // A malformed hash sends the pack without one.
        setConfig("00FF10", "0FF");
        run("/smp pack Bob");
        assertNull(player("Bob").getResourcePack().hash());
    }
}
