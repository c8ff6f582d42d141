/*
 * Entry point of the plugin. On enable it creates the managers, registers the sword and GUI
 * listeners and wires the smp command, and it keeps a static reference to itself so other classes
 * can reach it. Those classes get the managers through the generated getters. On disable, swords
 * are removed only while the SMP flag set through setSmpActive is on.
 */
package com.zalvivel;

import com.zalvivel.commands.SMPCommand;
import com.zalvivel.inventory.gui.GUIListener;
import com.zalvivel.inventory.gui.GUIManager;
import com.zalvivel.listeners.SwordListener;
import com.zalvivel.managers.AbilityManager;
import com.zalvivel.managers.ResourcePackManager;
import com.zalvivel.managers.SwordManager;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

@Getter
public class ZalviVel extends JavaPlugin {

    @Getter
    private static ZalviVel instance;

    private SwordManager swordManager;
    private AbilityManager abilityManager;
    private GUIManager guiManager;
    private ResourcePackManager resourcePackManager;

    // Whether the SMP is currently ON (swords active)
    private volatile boolean smpActive = false;

    @Override
    public void onEnable() {
        // Set before anything below is built, so constructors that call getInstance() already see
        // this plugin.
        instance = this;

        // Writes the bundled config.yml only when none exists yet, so the getConfig lookups in the
        // abilities read real values.
        saveDefaultConfig();

        resourcePackManager = new ResourcePackManager(this);

        // Initialize managers
        swordManager = new SwordManager(this);
        abilityManager = new AbilityManager(this);
        guiManager = new GUIManager();

        // Register listeners
        Bukkit.getPluginManager().registerEvents(new SwordListener(this), this);
        Bukkit.getPluginManager().registerEvents(new GUIListener(guiManager), this);

        // Register commands
        SMPCommand smpCommand = new SMPCommand(this);
        // The same command object serves as both executor and tab completer for the smp command
        // declared in plugin.yml.
        getCommand("smp").setExecutor(smpCommand);
        getCommand("smp").setTabCompleter(smpCommand);

        getLogger().info("ZalviVel v2.4.0 enabled (MC 26.2 Chaos Cubed, Java 25, no XSeries). Use /smp help for commands.");
    }

    @Override
    public void onDisable() {
        // Swords are cleaned up only if the flag marks the SMP as running.
        if (smpActive) {
            swordManager.removeAllSwords();
        }
    }

    public void setSmpActive(boolean active) {
        this.smpActive = active;
    }

    public void reloadPluginConfig() {
        reloadConfig();
    }

}
