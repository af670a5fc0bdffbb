/*
 * Plays CEssentials slash commands as Steve through Console.run and checks the replies sent to him
 * and the wolves left in the world.
 */
package com.elnevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import standin.Console;

/** CEssentials as the stand-in server loads it from target/classes, played through console lines. */
public class EssentialsTest {

    static String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Console.run(new String[] {"target/classes"}, new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")),
                new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    /**
     * Pattern.quote makes the brackets in text such as [to Steve] literal, and limit -1 keeps a
     * match at the very end counted.
     */
    static int count(String out, String text) { return out.split(java.util.regex.Pattern.quote(text), -1).length - 1; }

    @Test
    public void ceHelpShowsTheFiveHelpLinesAndCeAloneItsUsage() throws Exception {
        String out = play("join Steve", "/ce help");
        assertEquals(out, 5, count(out, "[to Steve] [CEssentials HELP]"));
        assertTrue(play("join Steve", "/ce").contains("[to Steve] /ce help"));
    }

    @Test
    public void wolfSpawnsOneWolfOrTheCountAtThePlayer() throws Exception {
        String out = play("join Steve", "/wolf 3", "/wolf", "/wolf 101", "entities");
        assertTrue(out, out.contains("Wolfies spawned! (3)") && out.contains("Wolfie spawned!") && out.contains("/wolf [count, up to 100]"));
        // Three plus one wolves appear, all at the player's 0.5 64 0.5; /wolf 101 is over the
        // limit of 100, so it spawns none and shows the usage.
        assertEquals(out, 4, count(out, " WOLF 0.50 64.00 0.50 health"));
    }

    @Test
    public void wolfWithANonNumberCountSpawnsNoneAndReportsTheError() throws Exception {
        String out = play("join Steve", "/wolf many", "entities");
        // "many" is not a number, so no wolf appears and the generic error line is printed
        // instead.
        assertTrue(out, out.contains("An internal error occurred") && !out.contains("WOLF"));
    }

    @Test
    public void gmIsUnsupportedAndShowsItsUsage() throws Exception {
        String out = play("join Steve", "/gm");
        assertTrue(out, out.contains("This function is now unsupported\n[to Steve] /gm <mode>"));
    }
}
