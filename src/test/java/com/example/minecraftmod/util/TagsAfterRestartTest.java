/*
 * Checks that a quest reward tag saved to the game folder by one game is loaded by the next and
 * shows in chat, in /mytags and in the tag menu.
 */
package com.example.minecraftmod.util;

import static com.example.minecraftmod.GameConsole.assertShows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.minecraftmod.GameConsole;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TagsAfterRestartTest {
    @TempDir
    Path gameDir;

    /**
     * The first game plays in a JVM of its own, since the mod keeps its state in statics; the second
     * plays here on the same game folder.
     */
    @Test
    void aSavedQuestRewardTagShowsFromTheStart() throws Exception {
        // The lines go in on standard input; closing it ends main's read loop so the process
        // exits. Its output is discarded, leaving the exit code and the saved file to check.
        Process first = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), Main.class.getName(), "--gameDir", gameDir.toString())
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try (Writer in = new OutputStreamWriter(first.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write("join Steve\njoin Alex\nAlex pearl 1000\n");
        }
        assertEquals(0, first.waitFor());
        assertShows(Files.readString(gameDir.resolve("config/starsutilities_tags.txt")), "Alex=TELEPORT MASTER");

        // Alex joins first here so that Alex is the client's own player for the tag menu; Steve
        // then sees Alex's chat carrying the tag.
        GameConsole game = new GameConsole(gameDir, "join Alex", "join Steve");
        String out = game.play("Alex say after restart", "Alex /mytags", "key Y", "screen");
        assertShows(out, "[Steve] [Teleport Master] Alex: after restart", "[Alex] === Your Tags ===\n[Alex] [Teleport Master]",
            "item name_tag \"[Teleport Master]\" at 80,112");
    }
}
