// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/** A player: what it is told is printed and kept in order, with the action bar apart. */
public class Player extends HumanEntity implements CommandSender {
    private final List<String> messages = new ArrayList<>();
    private final List<String> actionBar = new ArrayList<>();
    private ResourcePack resourcePack;

    public Player(String name, Location location) { super(name, location); }

    /** The last pack the server sent. */
    public record ResourcePack(String url, byte[] hash, String prompt, boolean force) {}

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + getName() + "] " + ChatColor.stripColor(message));
    }

    /**
     * Not part of Bukkit's Player; this is the live list, and it grows with every chat message
     * sent.
     */
    public List<String> getMessages() { return messages; }

    public List<String> getActionBar() { return actionBar; }

    public ResourcePack getResourcePack() { return resourcePack; }

    public void setResourcePack(String url, byte[] hash, String prompt, boolean force) {
        if (hash != null && hash.length != 20) throw new IllegalArgumentException("Resource pack hash must be 20 bytes");
        resourcePack = new ResourcePack(url, hash, prompt, force);
        System.out.println(getName() + " is sent the resource pack " + url + " with hash "
                + (hash == null ? "none" : HexFormat.of().formatHex(hash)) + (force ? ", required: " : ": ") + ChatColor.stripColor(prompt));
    }

    public Spigot spigot() { return new Spigot(); }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String text = BaseComponent.toPlainText(components);
            if (position != ChatMessageType.ACTION_BAR) {
                Player.this.sendMessage(text);
                return;
            }
            // Action-bar text goes only to this list and never into getMessages.
            actionBar.add(text);
            System.out.println("[" + getName() + " action bar] " + ChatColor.stripColor(text));
        }
    }
}
