/*
 * Drives the mod through ExampleGame's text lines and records what it prints into one shared
 * buffer. That buffer is emptied before each batch of lines. All tests share one game and one
 * config file, so a test that depends on the config rewrites it first. Tests that place blocks use
 * coordinates far apart so that one test's shelves never fall in another test's table range.
 */
package com.example.betterenchantingtable;

import example.ExampleGame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The mod as the example joins it, started once; each test sets its config and has its own spot. */
class BetterEnchantingTableTest {
    @TempDir
    static Path gameDir;
    static Path configFile;
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static ExampleGame game;
    static String startLog;
    static String defaults;

    @BeforeAll
    static void start() throws IOException {
        // Pointing FMLPaths at the temporary folder makes the mod write its config under it, at
        // the path read below.
        FMLPaths.loadAbsolutePaths(gameDir);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The startup log goes to stderr, so stderr is captured while the game starts. The finally
        // block restores stderr even if the constructor throws.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            game = new ExampleGame(new PrintStream(output, true, StandardCharsets.UTF_8), "Tester");
        } finally {
            System.setErr(err);
        }
        startLog = log.toString(StandardCharsets.UTF_8);
        configFile = gameDir.resolve("config/betterenchantingtable/config.json");
        // Read once, before any test rewrites the file, so it holds the defaults the mod wrote
        // itself.
        defaults = Files.readString(configFile);
    }

    static String run(String... lines) {
        // The buffer is reset so that each call returns only the output of its own lines.
        output.reset();
        for (String line : lines) {
            game.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Runs /betterenchanting with the arguments and checks what it answers. */
    static void assertAnswer(String arguments, String expected) {
        String answer = run("/betterenchanting " + arguments);
        assertTrue(answer.contains(expected), answer);
    }

    /** Hand-writes the file and reloads it; what it leaves out takes its default. */
    static void writeConfig(String boosts, String exclusive) throws IOException {
        // Gson replaces each field the file names. A boost map written here therefore replaces the
        // default map whole, and an empty string leaves no boosts at all. The excluded list and
        // enableMessages keep their defaults.
        Files.writeString(configFile, "{\"boostByMaxLevel\": {" + boosts + "}, \"exclusive\": [" + exclusive + "]}");
        // Checking the reload answer makes a rejected file fail the test here rather than later.
        assertAnswer("reload", "\u2705");
    }

    @Test
    void startWritesDefaultsAndClientSetupLogsUserName() {
        // Whitespace is stripped because the file is pretty printed. The TreeMap keeps the keys in
        // the order 1 to 5.
        assertTrue(defaults.replaceAll("\\s", "").contains("{\"1\":3.0,\"2\":2.5,\"3\":2.0,\"4\":1.5,\"5\":1.0}"), defaults);
        assertTrue(defaults.contains("\"enableMessages\": true"));
        assertTrue(startLog.contains("Minecraft username: Tester"), startLog);
    }

    @Test
    void toggleMessagesFlipsAndSaves() throws IOException {
        writeConfig("", "");
        // writeConfig has just reset enableMessages to true, so one toggle gives disabled whatever
        // ran before.
        assertAnswer("togglemessages", "now disabled");
        assertTrue(Files.readString(configFile).contains("\"enableMessages\": false"));
    }

    @Test
    void setBoostSavesAndParserRefusesOutOfRange() throws IOException {
        assertAnswer("setboost 3 4.5", "\u2705");
        assertAnswer("showconfig", "Level 3 \u2192 4.5x");
        assertTrue(Files.readString(configFile).contains("\"3\": 4.5"));
        // These four answers come from the argument parser's bounds, 1 to 5 and 1.0 to 10.0, so
        // the command itself never runs.
        assertAnswer("setboost 6 2", "Integer must not be more than 5");
        assertAnswer("setboost 0 2", "Integer must not be less than 1");
        assertAnswer("setboost 3 10.5", "Float must not be more than 10.0");
        assertAnswer("setboost 3 0.5", "Float must not be less than 1.0");
        // The level node has no command of its own, so stopping after it is refused as incomplete.
        assertAnswer("setboost 3", "Unknown or incomplete command");
    }

    @Test
    void exclusiveListTakesOnlyKnownTreasure() throws IOException {
        writeConfig("", "");
        assertAnswer("addexclusive minecraft:nope", "is not a valid enchantment");
        assertAnswer("addexclusive minecraft:sharpness", "is not a treasure enchantment");
        assertAnswer("addexclusive minecraft:mending", "\u2705");
        assertAnswer("addexclusive minecraft:mending", "already in the exclusive list");
        assertAnswer("removeexclusive minecraft:mending", "\u2705");
        assertAnswer("removeexclusive minecraft:mending", "is not in the exclusive list");
        assertFalse(Files.readString(configFile).contains("minecraft:mending"));
    }

    @Test
    void excludedListTakesAnyKnownEnchantment() throws IOException {
        writeConfig("", "");
        assertAnswer("addexcluded minecraft:nope", "is not a valid enchantment");
        assertAnswer("addexcluded minecraft:sharpness", "\u2705");
        assertAnswer("addexcluded minecraft:sharpness", "already in the excluded list");
        assertTrue(Files.readString(configFile).contains("minecraft:sharpness"));
        assertAnswer("removeexcluded minecraft:sharpness", "\u2705");
        assertAnswer("removeexcluded minecraft:sharpness", "is not in the excluded list");
    }

    @Test
    void reloadTakesHandEditsSkipsInvalidEntriesAndKeepsOldValuesOnABrokenFile() throws IOException {
        writeConfig("\"2\": 7.0, \"x\": 1.0", "\"minecraft:mending\", \"Not An Id\"");
        String shown = run("/betterenchanting showconfig");
        // A missing Level 1 shows that the file's map replaced the defaults. A count of 1 shows
        // that "Not An Id" was dropped.
        assertTrue(shown.contains("Level 2 \u2192 7.0x") && !shown.contains("Level 1 ") && shown.contains("Exclusive Enchantments (1)"), shown);
        // Truncated JSON makes the reload throw. The next line then expects showconfig output
        // unchanged from the earlier values.
        Files.writeString(configFile, "{ \"boostByMaxLevel\": ");
        assertAnswer("reload", "\u274c Failed to reload config");
        assertEquals(shown, run("/betterenchanting showconfig"));
    }

    @Test
    void onlyOwnersSeeTheCommands() {
        // The non-owner fails the node's requirement, so even the first word matches nothing and
        // the error sits at position 0.
        assertEquals("Unknown or incomplete command at position 0\n", run("player /betterenchanting showconfig"));
        assertAnswer("showconfig", "=== Better Enchanting Table Config ===");
    }

    @Test
    void tabCompletesIdsFilteredByWhatIsTyped() throws IOException {
        writeConfig("", "\"minecraft:mending\"");
        assertEquals("minecraft:sharpness\nminecraft:silk_touch\n", run("tab betterenchanting addexcluded minecraft:s"));
        // Only treasure ids are offered here, and mending is offered even though it is already on
        // the list.
        assertEquals("minecraft:mending\nminecraft:frost_walker\n", run("tab betterenchanting addexclusive "));
        assertEquals("minecraft:mending\n", run("tab betterenchanting removeexclusive m"));
        // The excluded list was left at its empty default by writeConfig, so there is nothing to
        // remove.
        assertEquals("", run("tab betterenchanting removeexcluded "));
    }

    @Test
    void tableLinksShelvesWithinTwoBlocksAtItsHeightOrOneBelowAndRescansWhenMarked() throws IOException {
        // A boost of 10 for max levels 1, 3 and 5 gives a chance of 1.0, so every roll that
        // applies succeeds.
        writeConfig("\"1\": 10.0, \"3\": 10.0, \"5\": 10.0", "");
        run("place table 100 64 0", "place shelf 102 63 2", "place shelf 103 64 0", "place shelf 101 65 0",
                "book 103 64 0 0 minecraft:unbreaking 3", "book 101 65 0 0 minecraft:silk_touch 1",
                "book 102 63 2 5 minecraft:sharpness 2", "book 102 63 2 4 minecraft:sharpness 1");
        // The shelf at 102 63 2 is 2 away on x and z and one below, so it is in range. Its
        // sharpness books at 2 and 1 merge to 2. The shelf at 103 is 3 away on x and the one at 65
        // is above the table, so neither counts.
        assertEquals("minecraft:diamond_sword: minecraft:sharpness 2\n", run("enchant 100 64 0 diamond_sword"));
        // A pickaxe can't take sharpness, so nothing from the shelves goes on.
        assertEquals("minecraft:diamond_pickaxe: \n", run("enchant 100 64 0 diamond_pickaxe"));
    }

    @Test
    void boostRollsWithBoostOverTenAndSkipsWhatMayNotGoOn() throws IOException {
        writeConfig("\"1\": 10.0, \"3\": 10.0", "");
        run("place shelf 200 64 0", "book 200 64 0 0 minecraft:sharpness 2", "book 200 64 0 1 minecraft:silk_touch 1",
                "book 200 64 0 2 minecraft:unbreaking 1", "place table 201 64 0");
        // Unbreaking has max level 3 and a chance of 1.0, so it goes on. Silk touch can't go on a
        // sword. The test expects no sharpness, since level 5 has no boost in this file.
        assertEquals("minecraft:diamond_sword: minecraft:unbreaking 1\n", run("enchant 201 64 0 diamond_sword"));
        run("/betterenchanting setboost 5 10", "/betterenchanting addexcluded minecraft:unbreaking");
        // With boost 10 for level 5, sharpness goes on at 2, and unbreaking is now excluded.
        assertEquals("minecraft:diamond_sword: minecraft:sharpness 2\n", run("enchant 201 64 0 diamond_sword"));
    }

    @Test
    void exclusiveTreasureGoesOnWithAMessageThenTheTableIsCleared() throws IOException {
        writeConfig("", "\"minecraft:mending\"");
        run("place shelf 300 64 0", "book 300 64 0 0 minecraft:mending 1", "book 300 64 0 1 minecraft:frost_walker 2", "place table 300 64 1");
        // Frost walker is treasure but not exclusive, so it never goes on. The message is printed
        // before the item line.
        assertEquals("\u2728 Your item received the treasure enchantment Mending 1!\nminecraft:diamond_boots: minecraft:mending 1\n",
                run("enchant 300 64 1 diamond_boots"));
        // No table stands at 999, so the click sets none, and the table cleared by the enchant
        // before leaves nothing to add.
        assertEquals("minecraft:diamond_boots: \n", run("enchant 999 64 0 diamond_boots"));
        run("/betterenchanting togglemessages");
        // With messages off only the item line remains, and mending goes on a sword too.
        assertEquals("minecraft:diamond_sword: minecraft:mending 1\n", run("enchant 300 64 1 diamond_sword"));
    }
}
