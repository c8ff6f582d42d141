// Stand-in for a Minecraft server: a console host that loads one plugin jar as a server does, not the real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads console lines until "stop" or the end of input:
 * join NAME [X Y Z [YAW PITCH]], NAME /CMD ARGS, /CMD ARGS (the console), NAME tab /CMD ARGS,
 * NAME right, NAME hit OTHER, NAME hold SLOT, NAME click SLOT, NAME close, NAME show,
 * block X Y Z MATERIAL, stop.
 */
public class ConsoleServer {
    /** What a hit deals before any plugin adds to it. */
    public static final double HIT_DAMAGE = 1.0;

    private final JavaPlugin plugin;
    private final List<String> consoleMessages = new ArrayList<>();
    private final CommandSender console = message -> {
        consoleMessages.add(message);
        System.out.println("[Console] " + ChatColor.stripColor(message));
    };

    /** Starts an empty server and enables the plugin in the jar, with its data folder under pluginsFolder. */
    public ConsoleServer(File jar, File pluginsFolder) throws Exception {
        Bukkit.reset();
        Map<String, Object> description;
        try (JarFile jarFile = new JarFile(jar)) {
            description = new Yaml().load(jarFile.getInputStream(jarFile.getEntry("plugin.yml")));
        }
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader());
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, pluginsFolder);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        ConsoleServer server = new ConsoleServer(new File(args[0]), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line.stripLeading());
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        // Only onDisable runs at shutdown; joined players are never removed, so no quit event
        // reaches the plugin as it would when a server stops.
        server.stop();
    }

    public List<String> getConsoleMessages() { return consoleMessages; }

    public void stop() { plugin.onDisable(); }

    public void handle(String line) {
        String[] words = line.split(" ");
        if (line.isEmpty()) return;
        if (line.startsWith("/")) {
            command(console, line.substring(1));
        } else if (words[0].equals("join")) {
            double[] at = {0.5, 64, 0.5, 0, 0};
            for (int i = 2; i < words.length; i++) at[i - 2] = Double.parseDouble(words[i]);
            Player player = new Player(words[1], new Location(Bukkit.getWorlds().get(0), at[0], at[1], at[2], (float) at[3], (float) at[4]));
            Bukkit.addPlayer(player);
            System.out.println(player.getName() + " joined the game");
            Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("block")) {
            Bukkit.getWorlds().get(0).getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                    Integer.parseInt(words[3])).setType(Material.valueOf(words[4].toUpperCase()));
        } else {
            Player player = Bukkit.getPlayerExact(words[0]);
            if (player == null || words.length < 2) {
                System.out.println("No such player or action: " + line);
            } else if (words[1].startsWith("/")) {
                command(player, line.substring(line.indexOf('/') + 1));
            } else {
                act(player, words, line);
            }
        }
    }

    private void act(Player player, String[] words, String line) {
        switch (words[1]) {
            case "tab" -> {
                String[] parts = line.substring(line.indexOf('/') + 1).split(" ", -1);
                PluginCommand command = plugin.getCommand(parts[0]);
                String[] args = parts.length > 1 ? Arrays.copyOfRange(parts, 1, parts.length) : new String[] {""};
                player.sendMessage("Tab: " + (command == null ? List.of() : command.tabComplete(player, parts[0], args)));
            }
            // Fires one event, for the main hand only and always as a click in the air; the game
            // can fire a second one for the off hand or report a click on a block.
            case "right" -> Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND));
            case "hit" -> {
                Player target = Bukkit.getPlayerExact(words[2]);
                // Every hit starts at HIT_DAMAGE whatever is held; in the game the weapon,
                // enchantments and armor shape the damage.
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, target, HIT_DAMAGE);
                Bukkit.getPluginManager().callEvent(event);
                if (!event.isCancelled()) target.damage(event.getDamage(), player);
            }
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "click" -> click(player, Integer.parseInt(words[2]));
            case "close" -> player.closeInventory();
            case "show" -> show(player);
            default -> System.out.println("Unknown action: " + words[1]);
        }
    }

    private void command(CommandSender sender, String text) {
        String[] parts = text.split(" ");
        PluginCommand command = plugin.getCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + parts[0]);
        } else {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        }
    }

    /** A click on a slot of the open screen; unless a plugin cancels it, the item goes to the player's inventory. */
    private void click(Player player, int slot) {
        if (player.getOpenInventory() == null) {
            System.out.println(player.getName() + " has no screen open");
            return;
        }
        Inventory screen = player.getOpenInventory().getTopInventory();
        InventoryClickEvent event = new InventoryClickEvent(player, screen, slot);
        Bukkit.getPluginManager().callEvent(event);
        ItemStack item = screen.getItem(slot);
        if (event.isCancelled() || item == null) return;
        // An uncancelled click moves the item straight into the player's inventory, whereas in the
        // game a plain click lifts it onto the cursor.
        screen.setItem(slot, null);
        player.getInventory().addItem(item);
        System.out.println(player.getName() + " took " + item);
    }

    private void show(Player player) {
        System.out.println(player.getName() + ": health " + player.getHealth() + ", at " + player.getLocation()
                + ", fire ticks " + player.getFireTicks() + ", effects " + player.getActivePotionEffects());
        ItemStack[] items = player.getInventory().getContents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) System.out.println("  slot " + i + ": " + items[i]);
        }
        System.out.println("  off-hand: " + player.getInventory().getItemInOffHand());
        if (player.getOpenInventory() == null) return;
        System.out.println("  open screen: " + ChatColor.stripColor(player.getOpenInventory().getTitle()));
        Inventory screen = player.getOpenInventory().getTopInventory();
        for (int i = 0; i < screen.getSize(); i++) {
            if (screen.getItem(i) != null) System.out.println("    slot " + i + ": " + screen.getItem(i));
        }
    }
}
