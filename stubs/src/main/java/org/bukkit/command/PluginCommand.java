// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }

    /** Runs the executor; when it returns false the sender is shown the usage from plugin.yml. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, no permission check is made before the executor runs.
        boolean handled = executor.onCommand(sender, this, label, args);
        if (!handled && usage != null) sender.sendMessage(usage.replace("<command>", label));
        return handled;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return tabCompleter == null ? List.of() : tabCompleter.onTabComplete(sender, this, alias, args);
    }
}
