/*
 * Handles the /smp command and its tab completion. onCommand lowercases the first argument, or
 * uses help when there is none, and passes it to a helper. The helpers check the plugin's SMP
 * flag, the online players and the sword types before calling the plugin's sword, ability, GUI and
 * resource pack managers. Turning on sets the flag before handing out swords. Turning off clears
 * the flag, then removes swords and clears cooldowns. Every reply goes back to the sender as a
 * coloured chat line.
 */
package com.zalvivel.commands;

import com.zalvivel.ZalviVel;
import com.zalvivel.enums.SwordType;
import com.zalvivel.inventory.impl.SwordInfoGUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /smp: turns the SMP on and off, hands out swords, opens the info screen, reloads the config and
 * sends the resource pack.
 */
public class SMPCommand implements CommandExecutor, TabCompleter {

    /**
     * The first-word choices that tab completion offers, in this order; the switch in onCommand is
     * a separate list and has to be kept in step with this one by hand.
     */
    private static final List<String> SUBCOMMANDS = Arrays.asList("on", "off", "give", "info", "reload", "pack", "help");
    /**
     * Appended to every refusal that give prints, so each give error ends with the syntax; the
     * tests look for this text.
     */
    private static final String GIVE_USAGE = "Usage: /smp give <player> <sword>";

    private final ZalviVel plugin;

    public SMPCommand(ZalviVel plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments the command falls back to help. Locale.ROOT keeps the lowercasing the
        // same under any default locale, so 'GIVE' or 'Give' reaches the same case label.
        String sub = args.length == 0 ? "help" : args[0].toLowerCase(Locale.ROOT);
        switch (sub) {
            case "help" -> sendHelp(sender);
            case "on" -> turnOn(sender);
            case "off" -> turnOff(sender);
            case "give" -> give(sender, args);
            case "info" -> {
                // The info screen is an inventory, which only a player can open, so the console
                // gets a refusal instead.
                if (sender instanceof Player) {
                    plugin.getGuiManager().openGUI(new SwordInfoGUI(plugin), (Player) sender);
                } else {
                    sender.sendMessage(ChatColor.RED + "Only players can use /smp info.");
                }
            }
            case "reload" -> {
                plugin.reloadPluginConfig();
                sender.sendMessage(ChatColor.GREEN + "ZalviVel config reloaded.");
            }
            case "pack" -> pack(sender, args);
            default -> sender.sendMessage(ChatColor.RED + "Unknown subcommand. Use /smp help for commands.");
        }
        // Always true, so Bukkit never prints the command's registered usage; each branch writes
        // its own messages.
        return true;
    }

    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.GOLD + "/smp on" + ChatColor.GRAY + " - turn the SMP on and hand out swords");
        sender.sendMessage(ChatColor.GOLD + "/smp off" + ChatColor.GRAY + " - turn the SMP off and take all swords away");
        sender.sendMessage(ChatColor.GOLD + "/smp give <player> <sword>" + ChatColor.GRAY + " - give a player a sword");
        sender.sendMessage(ChatColor.GOLD + "/smp info" + ChatColor.GRAY + " - show the sword info screen");
        sender.sendMessage(ChatColor.GOLD + "/smp reload" + ChatColor.GRAY + " - reload the config");
        sender.sendMessage(ChatColor.GOLD + "/smp pack [player]" + ChatColor.GRAY + " - send the resource pack");
    }

    private void turnOn(CommandSender sender) {
        // Refusing a second on keeps swords from being handed out twice. The flag is set before
        // distributeToAll runs, and the count that call returns is reported as it is.
        if (plugin.isSmpActive()) {
            sender.sendMessage(ChatColor.YELLOW + "The SMP is already on.");
            return;
        }
        plugin.setSmpActive(true);
        int received = plugin.getSwordManager().distributeToAll();
        sender.sendMessage(ChatColor.GREEN + "The SMP is now on. " + received + " players received a sword.");
    }

    private void turnOff(CommandSender sender) {
        // Mirror of turnOn: the flag goes off first, then removeAllSwords and clearCooldowns run,
        // so a later on starts with no leftover cooldowns.
        if (!plugin.isSmpActive()) {
            sender.sendMessage(ChatColor.YELLOW + "The SMP is already off.");
            return;
        }
        plugin.setSmpActive(false);
        plugin.getSwordManager().removeAllSwords();
        plugin.getAbilityManager().clearCooldowns();
        sender.sendMessage(ChatColor.GREEN + "The SMP is now off. All custom swords were removed.");
    }

    private void give(CommandSender sender, String[] args) {
        // args[0] is 'give', so fewer than three entries, as in '/smp give Bob', prints only the
        // usage; words after the third are ignored.
        if (args.length < 3) {
            sender.sendMessage(ChatColor.RED + GIVE_USAGE);
            return;
        }
        // Bukkit matches the exact name without regard to case. An offline or unknown name gives
        // null and a refusal.
        Player target = Bukkit.getPlayerExact(args[1]);
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Player " + args[1] + " is not online. " + GIVE_USAGE);
            return;
        }
        // Matched against each type's config key without regard to case, so 'FREEZE' and 'fire'
        // both resolve.
        SwordType type = findSwordType(args[2]);
        if (type == null) {
            sender.sendMessage(ChatColor.RED + "Unknown sword " + args[2] + ". " + GIVE_USAGE);
            return;
        }
        // Only a successful give is confirmed here; when giveToPlayer returns false, this method
        // sends the sender nothing.
        if (plugin.getSwordManager().giveToPlayer(target, type)) {
            sender.sendMessage(ChatColor.GREEN + "Gave " + target.getName() + " a " + type.getConfigKey() + " sword.");
        }
    }

    private void pack(CommandSender sender, String[] args) {
        // With a name, that player gets the pack; without one, a player sender gets it. The
        // console without a name, or a name that is not online, gives null and the usage.
        Player target = args.length > 1 ? Bukkit.getPlayerExact(args[1])
                : sender instanceof Player ? (Player) sender : null;
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "No such player online. Usage: /smp pack [player]");
            return;
        }
        plugin.getResourcePackManager().sendPackTo(target);
        sender.sendMessage(ChatColor.GREEN + "Resource pack sent to " + target.getName() + ".");
    }

    /**
     * Linear search over every SwordType; null means no key matched, which give turns into a
     * refusal.
     */
    private SwordType findSwordType(String key) {
        for (SwordType type : SwordType.values()) {
            if (type.getConfigKey().equalsIgnoreCase(key)) return type;
        }
        return null;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        // args[0] is read before any length check, which relies on Bukkit passing at least one
        // argument, an empty string right after '/smp '.
        String sub = args[0].toLowerCase(Locale.ROOT);
        // First word: the subcommands. Second word: online names for give and pack. Third word:
        // sword keys for give only. Any other position offers nothing.
        if (args.length == 1) {
            options.addAll(SUBCOMMANDS);
        } else if (args.length == 2 && (sub.equals("give") || sub.equals("pack"))) {
            for (Player player : Bukkit.getOnlinePlayers()) options.add(player.getName());
        } else if (args.length == 3 && sub.equals("give")) {
            for (SwordType type : SwordType.values()) options.add(type.getConfigKey());
        }
        // Only options that start with the last word, ignoring case, are kept. For example, 'f' at
        // the third word leaves fire and freeze, and an empty last word keeps everything.
        String typed = args[args.length - 1].toLowerCase(Locale.ROOT);
        options.removeIf(option -> !option.toLowerCase(Locale.ROOT).startsWith(typed));
        return options;
    }
}
