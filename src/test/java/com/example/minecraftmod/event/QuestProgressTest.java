/*
 * Plays quest actions through a GameConsole shared by both tests and matches the text it returns
 * against the counters and rewards. The counters cover mining, placing, eating, pearls and travel.
 * Each test uses its own player, so Quinn's counts and Pat's stay apart whatever order the tests
 * run in.
 */
package com.example.minecraftmod.event;

import static com.example.minecraftmod.GameConsole.assertShows;

import com.example.minecraftmod.GameConsole;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuestProgressTest {
    @TempDir
    static Path gameDir;
    static GameConsole game;

    @BeforeAll
    static void start() {
        game = new GameConsole(gameDir, "join Quinn");
    }

    @Test
    void playAddsProgressToTheMatchingQuests() {
        // Worked counts: 3 stone, 2 sand and 1 red_sand give Master Miner 6. Walking 10.5 and 0.5
        // plus flying 3 give Distant Explorer 14, of which only the 3 flown count for Sky Glider.
        // The potion adds nothing to Gourmand, which stays at the 2 apples.
        String out = game.play("Quinn /quests",
            "Quinn mine stone 3", "Quinn mine sand 2", "Quinn mine red_sand", "Quinn place stone 4",
            "Quinn eat apple 2", "Quinn eat potion", "Quinn pearl 5",
            "Quinn walk 10.5", "Quinn walk 0.5", "Quinn fly 3",
            "Quinn /myquests", "Quinn /quest sky_glider", "Quinn /quest nope");
        assertShows(out, "[Quinn] Master Miner - Break 10,000,000 blocks total", "[Quinn] Grand Builder - ",
            "[Quinn] Sky Glider - ", "[Quinn] Distant Explorer - ", "[Quinn] Ultimate Excavator - ",
            "[Quinn] Teleport Master - ", "[Quinn] Gourmand - ",
            "[Quinn] Master Miner: 0.0% (6/10000000)", "[Quinn] Ultimate Excavator: 0.0% (3/5000000)",
            "[Quinn] Grand Builder: 0.0% (4/5000000)", "[Quinn] Gourmand: 0.0% (2/100000)",
            "[Quinn] Teleport Master: 0.5% (5/1000)", "[Quinn] Distant Explorer: 0.0% (14/1000000)",
            "[Quinn] Sky Glider: 0.0% (3/500000)", "[Quinn] Your Progress: 0.0% (3/500000)",
            "[Quinn] Quest not found!");
    }

    @Test
    void aQuestThatReachesItsTargetGrantsItsRewardTag() {
        // Teleport Master's target is 1000 pearls: 999 leave Pat without tags, the next one
        // completes it, and the reward tag then prefixes Pat's chat.
        String out = game.play("join Pat", "Pat pearl 999", "Pat /mytags", "Pat pearl", "Pat /myquests",
            "Pat /quest teleport_master", "Pat /mytags", "Pat say done");
        assertShows(out, "[Pat] You don't have any tags yet!", "[Pat] --- Completed Quests ---",
            "[Pat] ✓ Teleport Master - [Teleport Master]", "[Pat] ✓ COMPLETED!",
            "[Pat] === Your Tags ===\n[Pat] [Teleport Master]", "[Pat] [Teleport Master] Pat: done");
    }
}
