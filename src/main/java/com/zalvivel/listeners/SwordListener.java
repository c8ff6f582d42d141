/*
 * Connects player input to sword abilities. On a main-hand right-click, or when a player hits a
 * living entity, it asks the sword manager which custom sword the player holds in the main hand.
 * If there is one, it calls the ability manager with that sword. Both handlers do nothing while
 * the SMP flag is off.
 */
package com.zalvivel.listeners;

import com.zalvivel.ZalviVel;
import com.zalvivel.enums.SwordType;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Fires a custom sword's abilities on right-click and on hit, only while the SMP is on.
 */
public class SwordListener implements Listener {

    private final ZalviVel plugin;

    public SwordListener(ZalviVel plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onRightClick(PlayerInteractEvent event) {
        // PlayerInteractEvent fires once per hand, so off-hand events are dropped to trigger at
        // most once per click. Left-clicks and physical actions are ignored as well.
        if (!plugin.isSmpActive() || event.getHand() != EquipmentSlot.HAND) return;
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        Player player = event.getPlayer();
        SwordType type = plugin.getSwordManager().getSwordType(player.getInventory().getItemInMainHand());
        if (type != null) plugin.getAbilityManager().triggerRightClick(player, type);
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        if (!plugin.isSmpActive()) return;
        // Only direct player hits count. A shot arrow is itself the damager, so projectile hits
        // never trigger hit abilities.
        if (!(event.getDamager() instanceof Player) || !(event.getEntity() instanceof LivingEntity)) return;
        Player attacker = (Player) event.getDamager();
        SwordType type = plugin.getSwordManager().getSwordType(attacker.getInventory().getItemInMainHand());
        if (type != null) plugin.getAbilityManager().triggerHit(attacker, (LivingEntity) event.getEntity(), type);
    }
}
