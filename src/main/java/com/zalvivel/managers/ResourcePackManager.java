package com.zalvivel.managers;

import com.zalvivel.ZalviVel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Extracts the bundled resource pack and sends the configured pack to players.
 *
 * Config keys (under resourcepack:):
 *   url: "https://..."    - Direct URL to the .zip pack (leave blank to send nothing)
 *   hash: "sha1hash"      - SHA-1 hash for client caching (optional)
 *   required: false       - Force players to accept the pack
 *   prompt: "Please accept the resource pack!"
 */
public class ResourcePackManager implements Listener {

    private final ZalviVel plugin;
    private final File packFolder;

    public ResourcePackManager(ZalviVel plugin) {
        this.plugin = plugin;
        this.packFolder = new File(plugin.getDataFolder(), "resourcepack");
        // The pack is extracted before the join listener is registered.
        extractResourcePack();
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    // ── Extract bundled resource pack from JAR to plugin data folder ──────────

    private void extractResourcePack() {
        try {
            // Resolve the JAR path from the protection domain
            if (getClass().getProtectionDomain() == null
                    || getClass().getProtectionDomain().getCodeSource() == null) {
                plugin.getLogger().warning("Could not locate plugin JAR — skipping resource pack extraction.");
                return;
            }
            URI jarUri = getClass().getProtectionDomain().getCodeSource().getLocation().toURI();
            // Wrapping the JAR's file URI in a "jar:" URI lets the zip file system provider open
            // the archive.
            URI jarFsUri = new URI("jar", jarUri.toString(), null);

            // try-with-resources closes the zip file system once extraction finishes.
            try (FileSystem fs = FileSystems.newFileSystem(jarFsUri, Collections.emptyMap())) {
                Path resourcepackPath = fs.getPath("/resourcepack");
                // If the JAR has no bundled pack folder, this returns before the success message
                // is logged.
                if (!Files.exists(resourcepackPath)) return;

                try (Stream<Path> stream = Files.walk(resourcepackPath)) {
                    stream.forEach((Path source) -> {
                        Path relative = resourcepackPath.relativize(source);
                        // Zip paths always use "/", so it is converted to the platform separator
                        // before building the destination file.
                        File dest = new File(packFolder, relative.toString().replace("/", File.separator));

                        if (Files.isDirectory(source)) {
                            dest.mkdirs();
                        } else if (!dest.exists()) {
                            dest.getParentFile().mkdirs();
                            try (InputStream in = Files.newInputStream(source);
                                 OutputStream out = Files.newOutputStream(dest.toPath())) {
                                byte[] buf = new byte[4096];
                                int len;
                                while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
                            } catch (IOException e) {
                                // A failed file is logged and the walk continues with the
                                // remaining entries.
                                plugin.getLogger().warning("Failed to extract: " + source + " -> " + e.getMessage());
                            }
                        }
                    });
                }
            }

            plugin.getLogger().info("Resource pack extracted to: " + packFolder.getAbsolutePath());
        } catch (URISyntaxException | IOException | NullPointerException e) {
            plugin.getLogger().warning("Failed to extract resource pack: " + e.getMessage());
        }
    }

    // ── Send pack on join ─────────────────────────────────────────────────────

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        String url = plugin.getConfig().getString("resourcepack.url", "");
        // A blank or missing URL means nothing is sent to the joining player.
        if (url == null || url.isEmpty()) return; // No URL configured; skip
        sendPackTo(event.getPlayer());
    }

    public void sendPackTo(Player player) {
        String url = plugin.getConfig().getString("resourcepack.url", "");
        // The check is repeated because sendPackTo is public and can be called outside the join
        // event.
        if (url == null || url.isEmpty()) return;

        String hash = plugin.getConfig().getString("resourcepack.hash", "");
        boolean required = plugin.getConfig().getBoolean("resourcepack.required", false);
        String prompt = ChatColor.translateAlternateColorCodes('&',
                plugin.getConfig().getString("resourcepack.prompt", "Please accept the resource pack!"));

        // Null is passed when the hash is absent or malformed, so the pack is sent without a hash.
        byte[] hashBytes = parseHexHash(hash);

        player.setResourcePack(url, hashBytes, prompt, required);
    }

    private byte[] parseHexHash(String hash) {
        if (hash == null || hash.isEmpty()) return null;
        // Trimming and lower-casing let the hash be written with surrounding spaces or in
        // upper-case hex.
        hash = hash.trim().toLowerCase();
        // A SHA-1 hash is 40 hex characters (20 bytes); the client accepts no other length
        if (hash.length() != 40) return null;
        // Must consist entirely of hex characters
        if (!hash.matches("[0-9a-f]+")) return null;
        // Each byte comes from two hex characters. For example, a hash starting "0aff" gives an
        // array starting {0x0A, 0xFF}.
        byte[] result = new byte[hash.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int hi = Character.digit(hash.charAt(i * 2), 16);
            int lo = Character.digit(hash.charAt(i * 2 + 1), 16);
            // The high digit is shifted left by 4 and combined with the low digit. Casting to byte
            // makes values above 127 negative, and the bit pattern is kept.
            result[i] = (byte) ((hi << 4) | lo);
        }
        return result;
    }

    public File getPackFolder() { return packFolder; }
}
