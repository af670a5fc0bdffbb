/*
 * Drives the Elytra plugin end to end. Each test feeds a script of console lines to Console.run,
 * which loads the plugin from target/classes. The test then searches everything printed to the
 * captured output. play joins the lines with newlines into one UTF-8 input stream, has asserts
 * that each fragment appears, and count tallies regex matches. The tests share disk state only
 * through config.yml, which the speed test deletes before and after it runs so the plugin writes a
 * fresh default.
 */
package com.elnevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

/** Elytra, full version, as the stand-in server loads it from target/classes (data folder target/Elytra). */
public class ElytraTest {
    static final String WATCH = "craft AIR AIR AIR IRON_BLOCK CLOCK IRON_BLOCK AIR AIR AIR";
    static final File CONFIG = new File("target/Elytra/config.yml");

    static String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoding and decoding both use UTF-8, so the § colour codes the plugin prints compare
        // equal to the § escapes in the expectations.
        Console.run(new String[] {"target/classes"}, new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")),
                new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    static void has(String out, String... texts) {
        for (String t : texts) assertTrue(t + " in:\n" + out, out.contains(t));
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
     * counts: "a+b+" split on \\+ gives [a, b, ""], three pieces and two matches.
     */
    static int count(String out, String regex) { return out.split(regex, -1).length - 1; }

    @Test
    public void firstStartWritesTheConfigAndItsSpeedScalesFlight() throws Exception {
        // Without a config file the plugin writes its default on start, which the assert below
        // reads back.
        CONFIG.delete();
        String[] glide = {"join Steve", "give chest ELYTRA lore=infiniteFlight", "move 0.5 64 1.5", "glide on", "player",
                "look 90 0", "move 0.5 64 2", "player"};
        // At the default speed of 20 the velocity has length 1.00 along the look: first +z, then
        // -x after turning to yaw 90.
        has(play(glide), "velocity=(0.00, 0.00, 1.00)", "velocity=(-1.00, 0.00, 0.00)");
        assertEquals("speed: 20", new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8").trim());
        // The next play starts the plugin again, now reading speed 40, and the same glide doubles
        // to 2.00.
        Files.write(CONFIG.toPath(), "speed: 40\n".getBytes("UTF-8"));
        has(play(glide), "velocity=(0.00, 0.00, 2.00)");
        CONFIG.delete();
    }

    @Test
    public void turretLavaWalkerAndBindingWorkAsInTheFirstCut() throws Exception {
        String out = play("join Steve", "right 0 63 0", "craft AIR DISPENSER AIR AIR IRON_BLOCK AIR SMOOTH_STONE REDSTONE_BLOCK SMOOTH_STONE",
                "right", "right 0 63 3", "spawn ZOMBIE 2.5 64 5.5", "tick 6", "give feet IRON_BOOTS lore=Lava Walker",
                "setblock 0 63 1 LAVA", "setblock 0 64 1 LAVA", "move 0.5 64 1.5", "give hand STICK enchant=BINDING_CURSE", "drop", "player");
        // Only the click on the block at 0 63 3 places a turret; the bare right click at the air
        // places none.
        assertEquals(out, 1, count(out, "\\+ #\\d+ ARMOR_STAND"));
        assertEquals("the plugin's task shoots at the zombie every 5 ticks, the turret's every 20:\n" + out, 3, count(out, "\\+ #\\d+ EGG"));
        // The cancelled drop keeps the cursed stick in slot 0, and the lava at the feet gives the
        // upward push of 20 and turns gravity off.
        has(out, "cancelled PlayerDropItemEvent", "velocity=(0.00, 20.00, 0.00)", "gravity=false", "slot 0: STICK x1 enchants=[BINDING_CURSE=1]");
        assertFalse("an empty hand or a turret clicked at the air:\n" + out, out.contains("[error]"));
    }

    @Test
    public void smartWatchShowsCompassTimeAndBossBarAndWritesItsLore() throws Exception {
        String out = play("join Steve", WATCH, "time 5999", "tick 1", "player", "hold 1", "tick 5", "player",
                "give feet IRON_BOOTS", "give chest ELYTRA", "glide on", "spawn ZOMBIE 2.5 64 2.5", "move 0.5 64 1.5", "player",
                "setblock 4 64 4 CHEST", "hold 0", "put 4 64 4", "move 1.5 64 1.5", "open 4 64 4", "block 4 64 4");
        assertFalse("gliding with an elytra without lore:\n" + out, out.contains("[error]"));
        has(out, "!\u00a7bS\u00a7r!", "|0.0\n[actionbar Steve] TIME: ", " DATE:", "bossbar=\"TIME of world: \" 0.5\n",
                "lore=[Steve: World:world, X: 0.5Y: 64.0 Z:0.5, Biome:PLAINS, ZOMBIE , ]",
                "lore=[Steve: World:world, X: 2Y: 64.0 Z:2, Biome:PLAINS, NearbyZOMBIE , ]");
        // This slice covers the hold 1, tick 5 and player lines, while the watch is not in the
        // main hand; no title or boss bar may be sent then.
        String unheld = out.substring(out.indexOf("> hold 1"), out.indexOf("> give feet"));
        assertFalse(unheld, unheld.contains("[title") || unheld.contains("bossbar"));
    }

    @Test
    public void detonatorStoresALeverAndPowersItFor100Ticks() throws Exception {
        String out = play("join Steve", "craft AIR REDSTONE_TORCH AIR ENDER_EYE IRON_BLOCK ENDER_EYE SMOOTH_STONE SMOOTH_STONE SMOOTH_STONE",
                "right", "setblock 1 64 3 LEVER", "sneak on", "right", "right 1 64 3", "sneak off", "player", "right 1 64 3", "block 1 64 3",
                "tick 99", "block 1 64 3", "tick", "block 1 64 3", "setblock 1 64 3 STONE", "right 1 64 3");
        assertFalse("used before a lever is set, sneak-clicked at the air, or its lever gone:\n" + out, out.contains("[error]"));
        // The lever's position and world are stored as lore text. The lever stays powered through
        // tick 99, and the 100th tick prints its switch back to an unpowered LEVER.
        has(out, "loc=\"detonator\" lore=[1.0,64.0,3.0,world]", "> tick 99\n> block 1 64 3\nLEVER powered\n> tick\nblock 1 64 3 LEVER\n> block 1 64 3\nLEVER\n");
    }

    @Test
    public void alexaAnswersNearANamedEntityAndBecomesALantern() throws Exception {
        String out = play("join Steve", "spawn ARMOR_STAND 2.5 64 2.5 alexa", "spawn WOLF 3.5 64 3.5 Rex", "time 99", "chat alexa what time is it", "tick",
                "chat alexa what is the temprature", "tick", "weather rain 300", "chat alexa what is the weather", "tick",
                "chat alexa raise defcon 3", "tick", "chat alexa where am i", "tick", "chat alexa tell me a joke", "tick",
                "chat alexa 2+3", "tick", "chat alexa 17+8", "tick", "chat alexa by", "tick");
        has(out, "block 2 64 2 SOUL_LANTERN", "[broadcast] [Alexa] the time is 100", "[broadcast] [Alexa] the temprature is0.8",
                "It is raining and the rain is expected to clear up by300", "[broadcast] lowering defcon to 3",
                "[broadcast] [Alexa] you are on the roof\n[broadcast] you are on the planet world in the biome PLAINS",
                "[Alexa] Sorry my creators were German", "[broadcast] [Alexa]2+3=5", "[broadcast] [Alexa]17+8=25", "block 2 64 2 LANTERN");
        // The wolf's block at 3 64 3 must never be printed, so it does not turn into a lantern.
        assertFalse(out, out.contains("[error]") || out.contains("block 3 64 3"));
        assertEquals("only alexa answers, once:\n" + out, 1, count(out, "the time is"));
        String alone = play("join Steve", "chat alexa what is the weather", "tick");
        // With no named entity the output must end right after the echoed lines, so nothing
        // answers.
        assertTrue("no named entity, no answer:\n" + alone, alone.endsWith("alexa what is the weather\n> tick\n"));
    }
}
