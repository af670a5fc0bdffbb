/*
 * Runs the Elytra plugin's turret, infinite-flight, lava-walker and binding behaviour through
 * Console.run. Each test feeds its console lines to the plugin loaded from target/classes and
 * matches the printed text with the has and count helpers.
 */
package com.elnevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import standin.Console;

/** Elytra, first cut, as the stand-in server loads it from target/classes. */
public class ElytraTest {
    static final String TURRET = "craft AIR DISPENSER AIR AIR IRON_BLOCK AIR SMOOTH_STONE REDSTONE_BLOCK SMOOTH_STONE";

    static String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Console.run(new String[] {"target/classes"}, new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")),
                new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    static void has(String out, String... texts) {
        for (String t : texts) assertTrue(t + " in:\n" + out, out.contains(t));
    }

    static int count(String out, String regex) { return out.split(regex, -1).length - 1; }

    @Test
    public void turretGoesOnAClickedBlockAndShootsEggsAtMonstersOnly() throws Exception {
        String out = play("join Steve", TURRET, "right", "right 0 63 3", "spawn ZOMBIE 2.5 64 5.5", "tick", "entities");
        assertEquals(out, 1, count(out, "\\+ #\\d+ ARMOR_STAND"));
        // Steve is #1, so the turret is #2. It stands at the clicked block's x and z one block up,
        // is named turret and is tagged with its owner.
        has(out, "#2 ARMOR_STAND 0.00 64.00 3.00 name=\"turret\" tags=[Steve, turret]");
        // The turret is at 0 64 3 and the zombie at 2.5 64 5.5. Their offset (2.5, 0, 2.5),
        // normalised to length 2, gives 1.41 on x and z for both eggs.
        assertEquals("the turret's and the plugin's task shoot at the zombie:\n" + out, 2, count(out, "velocity=\\(1.41, 0.00, 1.41\\) shooter=#2"));
        assertEquals("and not at the owner:\n" + out, 2, count(out, "\\+ #\\d+ EGG"));
    }

    @Test
    public void infiniteFlightSetsTheVelocityAlongTheLookWhileGliding() throws Exception {
        String out = play("join Steve", "give chest ELYTRA lore=infiniteFlight", "move 0.5 64 1.5", "glide on", "player",
                "look 90 0", "move 0.5 64 2.5", "player");
        // Here the velocity along the look has length 2: +z first, then -x after turning to yaw
        // 90.
        has(out, "velocity=(0.00, 0.00, 2.00)", "velocity=(-2.00, 0.00, 0.00)");
        has(play("join Steve", "give chest ELYTRA", "move 0.5 64 1.5", "glide on", "player"), "velocity=(0.00, 0.00, 1.00)");
    }

    @Test
    public void lavaWalkerBootsPushLiftAndSlowTheFall() throws Exception {
        String out = play("join Steve", "give feet IRON_BOOTS lore=Lava Walker", "setblock 0 64 1 LAVA", "move 0.5 64 1.5", "player",
                "setblock 0 63 3 LAVA", "move 0.5 64 3.5", "player", "setblock 0 61 5 LAVA", "move 0.5 64 5.5", "player");
        // The lava sits at the feet, one block below and three blocks below the player. The
        // expected lines are the push of 20, gravity off, and slow falling with gravity back on.
        has(out, "velocity=(0.00, 20.00, 0.00)", "gravity=false", "effects=[SLOW_FALLING:100:1] player=Steve yaw=0.0 pitch=0.0 gravity=true");
    }

    @Test
    public void boundItemsCannotBeDropped() throws Exception {
        String out = play("join Steve", "give hand STICK enchant=BINDING_CURSE", "drop", "player", "give inv STICK", "hold 1", "drop", "player");
        has(out, "cancelled PlayerDropItemEvent\n> player", "slot 0: STICK x1 enchants=[BINDING_CURSE=1]", "DROPPED_ITEM");
        // The last listing shows no slot 1, so the plain stick did drop.
        assertFalse(out, out.substring(out.lastIndexOf("> player")).contains("slot 1"));
    }
}
