/*
 * Tests XRay detection through one shared game in which Xav, first to join and an op, runs the
 * /xray commands. Each test mines with players of its own. The worked numbers show 20 suspicion
 * per violation, capped at 100, with violations listed newest first.
 */
package com.example.minecraftmod.util;

import static com.example.minecraftmod.GameConsole.assertShows;
import static com.example.minecraftmod.GameConsole.assertShowsNot;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minecraftmod.GameConsole;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XRayDetectionTest {
    @TempDir
    static Path gameDir;
    static GameConsole game;

    @BeforeAll
    static void start() {
        game = new GameConsole(gameDir, "join Xav", "op Xav");
    }

    @Test
    void oresFoundAfterLittleMiningRaiseSuspicion() {
        // Yan finds ores after 1, 2 and 3 blocks of stone, giving 3 violations and 60 suspicion.
        // Wil's two ores after 1 block each give 40, below the threshold of 50, so Wil is no
        // suspect.
        String out = game.play("join Yan", "join Wil",
            "Yan mine stone", "Yan mine diamond_ore", "Yan mine stone 2", "Yan mine diamond_ore",
            "Yan mine stone 3", "Yan mine deepslate_diamond_ore",
            "Wil mine stone", "Wil mine ancient_debris", "Wil mine stone", "Wil mine ancient_debris",
            "Xav /xray check Yan", "Xav /xray violations Yan", "Xav /xray suspects", "Xav /xray check Wil");
        assertShows(out, "[Xav] Suspicion Level: 60/100", "[Xav] Total Violations: 3",
            "[Xav] ⚠ WARNING: Player is suspected of using XRay!",
            "[Xav] === XRay Violations for Yan (3 total) ===",
            "Quick ore find: Found deepslate_diamond_ore after only 3 blocks",
            "Yan (Suspicion: 60/100, Violations: 3)", "[Xav] Suspicion Level: 40/100");
        String violations = out.substring(out.indexOf("XRay Violations for Yan"));
        assertTrue(violations.indexOf("after only 3 blocks") < violations.indexOf("after only 1 blocks"), violations);
        assertShowsNot(out, "Wil (Suspicion");

        // Yan is not an op and may not use the command, so the dispatcher answers as for an
        // unknown one.
        out = game.play("Xav /xray clear Yan", "Xav /xray check Yan", "Yan /xray clear Yan");
        assertShows(out, "[Xav] Cleared XRay data for Yan", "[Xav] Suspicion Level: 0/100",
            "[Yan] Unknown or incomplete command");
    }

    @Test
    void onlyOresWithinTwentyBlocksOfTheLastCountAndTheLevelStopsAt100() {
        // Only the ore after 19 blocks counts: the ore straight after another comes after 0
        // blocks, and the one after 20 blocks is too far.
        String out = game.play("join Zed", "Zed mine stone 19", "Zed mine diamond_ore", "Zed mine diamond_ore",
            "Zed mine stone 20", "Zed mine diamond_ore", "Xav /xray check Zed");
        assertShows(out, "[Xav] Total Violations: 1", "Found diamond_ore after only 19 blocks");

        // Six more ores after 1 block each make 7 violations; 7 × 20 = 140 is held at 100.
        for (int i = 0; i < 6; i++) {
            game.play("Zed mine stone", "Zed mine diamond_ore");
        }
        assertShows(game.play("Xav /xray check Zed"), "[Xav] Suspicion Level: 100/100", "[Xav] Total Violations: 7");
    }

    @Test
    void settingsAreShownAndToggledAndDetectionOffRecordsNothing() {
        // Vic's ore is mined while detection is off and is not recorded. Detection is switched
        // back on before the test ends, as the other tests share this game.
        String out = game.play("Xav /xray", "Xav /xray config toggle hideores", "Xav /xray config toggle detection",
            "join Vic", "Vic mine stone", "Vic mine diamond_ore", "Xav /xray config toggle detection",
            "Xav /xray config toggle everything", "Xav /xray check Vic", "Xav /xray");
        assertShows(out, "[Xav] Detection: ✓ ENABLED", "[Xav] Suspicion Threshold: 50/100",
            "[Xav] Hide Ores from Suspected: ✗ NO", "[Xav] Hide Ores from Suspected: ✓ YES",
            "[Xav] XRay Detection: ✗ DISABLED", "[Xav] XRay Detection: ✓ ENABLED",
            "[Xav] Unknown setting! Valid: detection, hideores", "[Xav] Total Violations: 0");
    }
}
