// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
