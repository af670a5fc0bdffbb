/*
 * Checks the StaffWeapon plugin's two recipes, the /yeet reply and the charged staff's fire beam
 * by playing console lines through Console.run and searching the printed text.
 */
package com.elnevel;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import standin.Console;

/** StaffWeapon, first version, as the stand-in server loads it from target/classes. */
public class StaffWeaponTest {
    static final String STAFF = "craft AIR DISPENSER AIR AIR IRON_BLOCK AIR AIR REDSTONE_BLOCK AIR";

    static String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Console.run(new String[] {"target/classes"}, new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")),
                new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    @Test
    public void recipesGiveTheStaffAndLiquidNaquadaAndNothingElse() throws Exception {
        String out = play("join Steve", STAFF, "smelt REDSTONE_BLOCK", "craft AIR DISPENSER AIR AIR IRON_BLOCK AIR AIR AIR AIR");
        assertTrue(out, out.contains("gets STICK x1 name=\"\u00a76Staff\" loc=\"Staff\" model=1 enchants=[DAMAGE_ALL=5]"));
        assertTrue(out, out.contains("gets END_GATEWAY x1 name=\"\u00a7aLiquid Naquada\""));
        // A dispenser over an iron block without the redstone block matches no recipe, and that
        // reply is the last output.
        assertTrue(out, out.endsWith("no recipe\n"));
    }

    @Test
    public void yeetTellsThePlayer() throws Exception {
        assertTrue(play("join Steve", "/yeet").contains("[to Steve] \u00a7aYOU PICKED THE WRONG HOUSE FOOL"));
    }

    @Test
    public void chargedStaffFiresABeamThatBurnsAZombieAheadAndIsStaff1Again() throws Exception {
        String out = play("join Steve", STAFF, "spawn ZOMBIE 0.5 64 5.5", "right", "entities",
                "left", "right", "right", "player", "right", "entities", "right", "right", "entities");
        // This is everything before the left click: the uncharged right click leaves the zombie at
        // full health.
        String uncharged = out.substring(0, out.indexOf("> left"));
        assertTrue(out, uncharged.contains("ZOMBIE 0.50 64.00 5.50 health=20.0"));
        // Both the charged staff3 item and the Staff1 item must appear, along with the zombie
        // burned down to 10 health.
        assertTrue(out, out.contains("loc=\"staff3\" model=3 unbreakable"));
        assertTrue(out, out.contains("ZOMBIE 0.50 64.00 5.50 fire=10 health=10.0"));
        assertTrue(out, out.contains("slot 0: STICK x1 name=\"\u00a76Staff\" loc=\"Staff1\" model=3 unbreakable"));
        // The last entities listing still shows the zombie at 10 health, so the shots after the
        // first did no more damage.
        String again = out.substring(out.lastIndexOf("> entities"));
        assertTrue("a second shot within 5 seconds is held back:\n" + out, again.contains("ZOMBIE 0.50 64.00 5.50 fire=10 health=10.0")
                && again.contains("loc=\"staff3\""));
    }
}
