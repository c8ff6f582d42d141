// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private String name;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    /** Done by the server after loading the main class: plugin.yml's name and commands, data folder plugins/NAME. */
    public void init(Map<String, Object> description, File pluginsFolder) {
        name = (String) description.get("name");
        dataFolder = new File(pluginsFolder, name);
        logger = Logger.getLogger(name);
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            ((Map<?, ?>) declared).forEach((command, settings) -> commands.put((String) command,
                    new PluginCommand((String) command, (String) ((Map<?, ?>) settings).get("usage"))));
        }
    }

    public void onEnable() {}

    public void onDisable() {}

    @Override
    public String getName() { return name; }

    public File getDataFolder() { return dataFolder; }

    public Logger getLogger() { return logger; }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Unlike Bukkit, the jar's config.yml is not added as defaults, so a missing key falls to the
     * getter's default.
     */
    public void reloadConfig() { config = new FileConfiguration(new File(dataFolder, "config.yml")); }

    /** Copies the jar's config.yml into the data folder unless a config is already there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
