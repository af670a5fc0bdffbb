/*
 * Exercises the StaffWeapon plugin's crafted weapons, the wand given on join, the Magic Mirror and
 * chest loot. It plays console lines through Console.run and matches the item, entity and message
 * lines printed back. Recipes are nine-cell craft lines kept as constants, and tests hold slot 1
 * after crafting because slot 0 holds the wand. times and join build long scripts from repeated
 * clicks.
 */
package com.elnevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.Test;

import standin.Console;

/** StaffWeapon, second version, as the stand-in server loads it from target/classes. Slot 0 holds the join wand. */
public class StaffWeaponTest {
    static final String STAFF = "craft AIR DISPENSER AIR AIR IRON_BLOCK AIR AIR REDSTONE_BLOCK AIR";
    static final String L85 = "craft AIR GLASS AIR IRON_BLOCK IRON_BLOCK IRON_BLOCK IRON_BLOCK REDSTONE IRON_BLOCK";
    static final String AMMO = "craft AIR AIR AIR IRON_NUGGET GUNPOWDER IRON_NUGGET IRON_NUGGET PISTON IRON_NUGGET";
    static final String MIRROR = "craft GLASS STICK GLASS STICK ENDER_EYE STICK GLASS STICK GLASS";
    static final String SPACE_GUN = "craft AIR AIR AIR IRON_BLOCK IRON_BLOCK IRON_BLOCK IRON_BLOCK REDSTONE AIR";
    /**
     * Five blocks straight ahead of a player standing at 0.5 64 0.5 with the default look.
     */
    static final String ZOMBIE = "spawn ZOMBIE 0.5 64 5.5";

    static String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Console.run(new String[] {"target/classes"}, new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")),
                new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    static String[] times(int n, String line) { return Collections.nCopies(n, line).toArray(new String[0]); }

    static String[] join(String[]... parts) {
        java.util.List<String> all = new java.util.ArrayList<>();
        for (String[] p : parts) Collections.addAll(all, p);
        return all.toArray(new String[0]);
    }

    static void has(String out, String... texts) {
        for (String t : texts) assertTrue(t + " in:\n" + out, out.contains(t));
    }

    @Test
    public void recipesGiveEveryItem() throws Exception {
        // One play crafts all five items and smelts the redstone block; AMMO yields a stack of 20
        // ingots.
        has(play("join Steve", STAFF, L85, AMMO, MIRROR, SPACE_GUN, "smelt REDSTONE_BLOCK"),
                "STICK x1 name=\"\u00a76Staff\" loc=\"Staff\" model=1 enchants=[DAMAGE_ALL=5]",
                "IRON_HORSE_ARMOR x1 name=\"L85 SA80\" loc=\"L85 ,30, A\" lore=[A] model=1 damage=30",
                "IRON_INGOT x20 name=\"ammo\" loc=\"ammo\"", "WHITE_STAINED_GLASS_PANE x1 name=\"Magic Mirror\" loc=\"mirror\"",
                "IRON_HORSE_ARMOR x1 name=\"British Space Gun\" loc=\"gun\" lore=[100]", "END_GATEWAY x1 name=\"\u00a7aLiquid Naquada\"");
    }

    @Test
    public void yeetComesOnTheActionBar() throws Exception {
        has(play("join Steve", "/yeet"), "[actionbar Steve] \u00a7aYOU PICKED THE WRONG HOUSE FOOL");
    }

    @Test
    public void chargedStaffFlameBurnsAZombieOnceAndStopsAtTheWall() throws Exception {
        String out = play("join Steve", STAFF, "hold 1", ZOMBIE, "left", "right", "right", "right", "tick 4", "entities",
                "right", "right", "tick 80");
        has(out, "loc=\"Staff1\" model=3 unbreakable", "ZOMBIE 0.50 64.00 5.50 fire=10 health=10.0",
                "[Minecraft] le shoot");
        // tick 80 is only 4 seconds at 20 ticks a second, so both later shots fall inside the
        // 5-second wait.
        assertEquals("a second shot within 5 seconds is held back:\n" + out, 1, out.split("ZOMBIE takes", -1).length - 1);
        String up = play("join Steve", STAFF, "hold 1", "look 0 -90", "left", "right", "right", "right", "tick 241");
        // Looking straight up nothing is hit, and after 241 ticks the output must still end with
        // the shot line.
        assertTrue("a flame into the sky stops after 240 blocks:\n" + up, up.endsWith("[Minecraft] le shoot\n"));
    }

    @Test
    public void l85AimsAndSlowsTheHolderWhileAiming() throws Exception {
        String out = play("join Steve", L85, "hold 1", "left", "tick 20", "player", "left", "player");
        // While aiming, the item shows model 2 and the holder gets SLOW; the second left click
        // brings model 1 back.
        has(out, "effects=[SLOW:20:5]", "model=2 damage=30");
        assertTrue(out, out.substring(out.lastIndexOf("> player")).contains("model=1 damage=30"));
    }

    @Test
    public void l85ShotsHitTheZombieLowerTheCounterEmptyAndReloadWithAmmo() throws Exception {
        String out = play(join(new String[] {"join Steve", L85, "hold 1", ZOMBIE, "right", "player"}, times(10, "right"),
                new String[] {"player", "right", "player", AMMO, "right", "player"}));
        // The expectations fit a drop of 3 per shot in the damage counter: 30 becomes 27 after the
        // first shot.
        has(out, "ZOMBIE takes 10.0 from #", "loc=\"L85 ,30, A\" lore=[A] model=1 damage=27");
        assertFalse(out, out.contains("PLAYER takes"));
        // This slice runs from the first player listing after damage=27 up to the AMMO craft.
        // After ten more shots (27 - 30 < 0), both later listings show the emptied L85 without its
        // A.
        String empty = out.substring(out.indexOf("> player", out.indexOf("damage=27")) + 1, out.indexOf(AMMO));
        assertEquals(empty, 2, empty.split("loc=\"L85 ,30,\" lore=\\[A\\] model=1 enchants", -1).length - 1);
        // The right click after crafting ammo reloads to 100 and uses one of the 20 ingots.
        has(out.substring(out.indexOf(AMMO)), "loc=\"L85 ,30, A\" lore=[A] model=1 damage=100", "IRON_INGOT x19");
        String reloaded = play(join(new String[] {"join Steve", L85, "hold 1"}, times(10, "right"), new String[] {AMMO, "right"},
                times(34, "right"), new String[] {"player"}));
        // Ten shots empty it, one click reloads to 100, and 34 shots give 100 - 3 × 34 = -2.
        has(reloaded.substring(reloaded.lastIndexOf("> player")), "loc=\"L85 ,30,\" lore=[A] model=1 damage=-2");
    }

    @Test
    public void mirrorTakesThePlayerToTheBedOrElseTheWorldSpawn() throws Exception {
        String out = play("join Steve", MIRROR, "hold 1", "move 9.5 64 9.5", "right", "player", "bed 20 64 20", "right", "player");
        // With no bed, the mirror takes Steve from 9.5 64 9.5 back to the world spawn at 0.5 64
        // 0.5. Once a bed is set at 20 64 20, he lands on 20.00 64.00 20.00.
        has(out, "cancelled PlayerInteractEvent\n> player\n#1 PLAYER 0.50 64.00 0.50", "#1 PLAYER 20.00 64.00 20.00");
    }

    @Test
    public void wandComesOnJoinCyclesItsModeAndPushesInMode1() throws Exception {
        String out = play("join Steve", "player", "left", "player", "left", "left", "player", ZOMBIE, "setblock 0 65 9 STONE", "right",
                "entities");
        // The wand sits in slot 0 right after join with lore [1, 1]; any model from 5 to 34 is
        // accepted.
        assertTrue(out, out.matches("(?s).*slot 0: STICK x1 name=\"Wand\" loc=\"wand\" lore=\\[1, 1\\] model=([5-9]|[12][0-9]|3[0-4])\n.*"));
        has(out, "lore=[1, 2]", "ZOMBIE 0.50 65.62 10.50 health=20.0");
        // Two more left clicks after [1, 2] bring the lore back to [1, 1], so the second value
        // cycles through three modes.
        assertTrue(out, out.substring(out.indexOf("> left\n> left")).contains("lore=[1, 1]"));
    }

    @Test
    public void wandMode2BurnsAlongTheBeamAndHurtsNearItsEnd() throws Exception {
        // The fire lands at 0 65 7, just before the stone at 0 65 8, and the zombie near that end
        // loses 10.
        has(play("join Steve", "left", "setblock 0 65 8 STONE", "spawn ZOMBIE 1.5 64 6.5", "right", "entities"),
                "block 0 65 7 FIRE", "ZOMBIE takes 10.0", "ZOMBIE 1.50 64.00 6.50 health=10.0");
    }

    @Test
    public void wandMode3HurtsWhatTheBeamMeets() throws Exception {
        has(play("join Steve", "left", "left", "setblock 0 65 3 STONE", "spawn ZOMBIE 0.5 64 6.5", "right", "entities"),
                "ZOMBIE 0.50 64.00 6.50 health=15.0");
    }

    @Test
    public void spaceGunBurnsAZombieAndReloadsFromARedstoneBlock() throws Exception {
        String out = play("join Steve", SPACE_GUN, "hold 1", ZOMBIE, "right", "tick 5", "entities",
                "give hand IRON_HORSE_ARMOR loc=gun lore=0", "right", "give inv REDSTONE_BLOCK 2", "right", "player");
        // A shot lowers the lore from 100 to 99. A gun at 0 warns, and reloads only when a
        // redstone block is in the inventory, using up one of the two.
        has(out, "lore=[99]", "ZOMBIE 0.50 64.00 5.50 fire=10 health=10.0",
                "[to Steve] \u00a7cReloading\n[actionbar Steve] \u00a7cNO AMMO:[use a Redstone Block to reload]",
                "Reloaded", "loc=\"gun\" lore=[100]", "REDSTONE_BLOCK x1");
    }

    @Test
    public void bazookaShellBurstsAtABlockAndReloadsAtZero() throws Exception {
        String out = play("join Steve", "give hand STICK loc=bazooka lore=1", "setblock 0 65 4 STONE", "spawn ZOMBIE 0.5 64 3.5",
                "right", "tick 60", "entities", "tick", "entities", "give inv REDSTONE_BLOCK", "right", "player");
        // The zombie is still unhurt after tick 60 and is burning at 10 health one tick later. The
        // empty bazooka goes from lore 0 back to 1 with a redstone block.
        has(out, "loc=\"bazooka\" lore=[0]", "ZOMBIE 0.50 64.00 3.50 health=20.0", "ZOMBIE 0.50 64.00 3.50 fire=10 health=10.0",
                "Reloaded", "loc=\"bazooka\" lore=[1]");
        assertFalse(out, out.contains("PLAYER takes"));
    }

    @Test
    public void teleportItemTakesThePlayerToTheFirstBlockAlongTheLook() throws Exception {
        // Steve ends at the stone's x and z centre, 0.5 and 4.5, at y 65.62.
        has(play("join Steve", "give hand STICK loc=tp", "setblock 0 65 4 STONE", "left", "player"), "#1 PLAYER 0.50 65.62 4.50");
    }

    @Test
    public void onlyAChestWithALootTableGetsAMirror() throws Exception {
        String out = play(join(new String[] {"join Steve", "setblock 3 64 3 CHEST", "setblock 5 64 5 CHEST loot"},
                times(30, "right 3 64 3"), times(30, "right 5 64 5"), new String[] {"block 3 64 3", "block 5 64 5"}));
        // After 30 clicks on each chest, only the one placed with a loot table lists a Magic
        // Mirror in slot 0; the plain chest lists no slot.
        has(out, "> block 3 64 3\nCHEST\n> block 5 64 5\nCHEST\n  slot 0: WHITE_STAINED_GLASS_PANE x1 name=\"Magic Mirror\"");
    }
}
