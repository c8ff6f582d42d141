/*
 * Checks sword abilities in the flat test world. It covers teleport's landing point, its cooldown
 * and its refusal at a blocked spot, and lightning's area damage. It also covers the on-hit
 * effects of fire, freeze, life steal and lightning. Nothing fires while the SMP is off, and a
 * sword disabled by reload stops working.
 */
package com.zalvivel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.Test;

class SwordListenerIT extends ServerTest {

    @Test
    void rightClickTeleportsOrRefusesAndLightningStrikesAround() {
        // The numbers after a name are x, y, z and then yaw and pitch. Carol faces straight down,
        // Dave stands 2 blocks from her along x, and Erin stands 8 blocks away along z.
        run("/smp on", "join Alice", "join Bob 20.5 64 0.5", "join Carol 40.5 64 0.5 0 90", "join Dave 42.5 64 0.5",
                "join Erin 40.5 64 8.5", "/smp give Alice teleport", "/smp give Bob teleport", "/smp give Carol lightning");
        // A stone column at x 20, z 10 from y 64 to 69 fills Bob's teleport target, while Alice's
        // target at x 0 stays clear.
        for (int y = 64; y < 70; y++) run("block 20 " + y + " 10 stone");

        run("Alice right");
        Location landed = player("Alice").getLocation();
        // Alice, facing +z at yaw 0, moves from z 0.5 to z 10.5, and the expected y is 64.10.
        assertEquals("0.50 64.10 10.50", String.format("%.2f %.2f %.2f", landed.getX(), landed.getY(), landed.getZ()));
        // A second right-click straight away is refused by the cooldown: z stays 10.5 and the
        // action bar shows the cooldown.
        run("Alice right");
        assertEquals(10.5, player("Alice").getLocation().getZ());
        assertTrue(last(player("Alice").getActionBar()).startsWith("Cooldown: "));

        run("Bob right");
        assertEquals(0.5, player("Bob").getLocation().getZ());
        assertTrue(last(player("Bob").getMessages()).contains("unsafe"));

        // Dave near Carol loses 6, Erin further off loses nothing, and Carol herself is unharmed.
        run("Carol right");
        assertEquals(14.0, player("Dave").getHealth());
        assertEquals(20.0, player("Erin").getHealth());
        assertEquals(20.0, player("Carol").getHealth());
    }

    @Test
    void hitsApplyAbilitiesWhileTheSmpIsOn() throws Exception {
        run("join Alice", "join Bob", "join Carol", "join Dave", "join Vic", "/smp give Alice fire",
                "/smp give Bob freeze", "/smp give Carol life_steal", "/smp give Dave lightning");
        Player vic = player("Vic");
        run("Alice hit Vic");
        // The SMP is still off, so the hit sets no fire.
        assertEquals(0, vic.getFireTicks());

        run("/smp on", "Alice hit Vic", "Bob hit Vic", "Dave hit Vic");
        assertEquals(100, vic.getFireTicks());
        PotionEffect slowness = vic.getActivePotionEffects().iterator().next();
        assertEquals(2, slowness.getAmplifier());
        assertEquals(100, slowness.getDuration());
        assertEquals(20 - 4 - 6, vic.getHealth());

        // Carol starts one below full health so that the heal from life steal can be seen.
        player("Carol").setHealth(19);
        run("Carol hit Vic");
        assertEquals(20.0, player("Carol").getHealth());
        run("Dave hit Vic");
        assertEquals(20 - 5 - 6 - 1, vic.getHealth());
        assertTrue(last(player("Dave").getActionBar()).startsWith("Cooldown: "));

        // Freeze is disabled through the config and a reload, so Bob's next hit adds no slowness
        // and shows no action bar message.
        setConfig("freeze:\n    enabled: true", "freeze:\n    enabled: false");
        vic.getActivePotionEffects().clear();
        run("Bob hit Vic");
        assertTrue(vic.getActivePotionEffects().isEmpty());
        assertTrue(player("Bob").getActionBar().isEmpty());
    }
}
