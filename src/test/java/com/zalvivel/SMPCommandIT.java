/*
 * Drives /smp through the console server as typed lines and checks the replies and inventories. On
 * hands out one sword per player and off takes them back. Give parses the player and the key and
 * refuses bad input. A sword disabled in the config is skipped and refused. Tab completion narrows
 * the choices by what is typed.
 */
package com.zalvivel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvivel.enums.SwordType;

import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SMPCommandIT extends ServerTest {

    @Test
    void onHandsOutRoundRobinAndOffTakesEverySwordBack() {
        // Three joins, then on: the test expects fire, lightning and teleport to go to Alice, Bob
        // and Carol in join order, and all three to be counted in the reply.
        run("join Alice", "join Bob", "join Carol", "/smp on");
        assertEquals("The SMP is now on. 3 players received a sword.", last(server.getConsoleMessages()));
        assertEquals(List.of(SwordType.FIRE, SwordType.LIGHTNING, SwordType.TELEPORT),
                Stream.of("Alice", "Bob", "Carol").map(this::held).toList());
        run("/smp on");
        assertEquals("The SMP is already on.", last(server.getConsoleMessages()));
        // A second on must not hand out another sword, so Alice's slot 1 stays empty.
        assertNull(player("Alice").getInventory().getItem(1));

        Player alice = player("Alice");
        // The sword is copied into the off hand to check that off clears that slot too, not only
        // the main inventory.
        alice.getInventory().setItemInOffHand(alice.getInventory().getItemInMainHand());
        run("/smp off");
        assertNull(alice.getInventory().getItemInOffHand());
        assertTrue(Bukkit.getOnlinePlayers().stream()
                .flatMap(p -> Stream.of(p.getInventory().getContents())).allMatch(Objects::isNull));
        run("/smp off");
        assertEquals("The SMP is already off.", last(server.getConsoleMessages()));
    }

    @Test
    void giveNamesTheSwordByKeyAndRefusesBadArguments() {
        // FREEZE shows that key case is ignored. The three later commands each fail, and the loop
        // below checks that the last three console replies are red and carry the give usage.
        run("join Bob", "/smp give Bob FREEZE", "/smp give Bob nope", "/smp give Nobody fire", "/smp give Bob");
        assertEquals(SwordType.FREEZE, held("Bob"));
        // Slot 1 empty means only one sword arrived; the refused commands gave nothing.
        assertNull(player("Bob").getInventory().getItem(1));
        List<String> replies = server.getConsoleMessages();
        for (String refusal : replies.subList(replies.size() - 3, replies.size())) {
            assertTrue(refusal.startsWith(ChatColor.RED + "") && refusal.contains("Usage: /smp give"), refusal);
        }
    }

    @Test
    void reloadedConfigSkipsAndRefusesADisabledSword() throws Exception {
        run("join Alice", "join Bob", "join Carol");
        // With fire disabled, on skips it and the three players get the next three types. Give
        // then refuses fire, with the message going to Bob rather than the console.
        setConfig("fire:\n    enabled: true", "fire:\n    enabled: false");
        run("/smp on");
        assertEquals(List.of(SwordType.LIGHTNING, SwordType.TELEPORT, SwordType.LIFE_STEAL),
                Stream.of("Alice", "Bob", "Carol").map(this::held).toList());
        run("/smp give Bob fire");
        assertEquals("That sword is disabled in the config.", last(player("Bob").getMessages()));
        assertNull(player("Bob").getInventory().getItem(1));
    }

    @Test
    void tabCompletesSubcommandsPlayersAndSwordKeys() {
        run("join Alice", "join Bob");
        Player alice = player("Alice");
        // Calls the registered command's tabComplete directly. 'g' leaves only give; an empty word
        // after pack lists both online players; 'f' after give Bob gives fire and freeze.
        List<List<String>> completions = Stream.of(new String[] {"g"}, new String[] {"pack", ""}, new String[] {"give", "Bob", "f"})
                .map(args -> ZalviVel.getInstance().getCommand("smp").tabComplete(alice, "smp", args)).toList();
        assertEquals(List.of(List.of("give"), List.of("Alice", "Bob"), List.of("fire", "freeze")), completions);
    }
}
