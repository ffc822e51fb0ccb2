package com.example.minecraftmod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * The console game of stubs/, loading the mod as Forge does, with what each line prints captured.
 * One a test class: Surefire runs each class in a fresh JVM, since the mod keeps its state in statics.
 */
public class GameConsole {
    private Main game;
    public final String startOutput;

    public GameConsole(Path gameDir, String... lines) {
        startOutput = capture(() -> {
            try {
                game = new Main(gameDir);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        play(lines);
    }

    /** Plays the lines and returns what they printed */
    public String play(String... lines) {
        return capture(() -> {
            for (String line : lines) {
                game.run(line);
            }
        });
    }

    private static String capture(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        String printed = bytes.toString(StandardCharsets.UTF_8);
        out.print(printed);
        return printed;
    }

    public static void assertShows(String output, String... expected) {
        for (String line : expected) {
            assertTrue(output.contains(line), "expected \"" + line + "\" in:\n" + output);
        }
    }

    public static void assertShowsNot(String output, String... unexpected) {
        for (String line : unexpected) {
            assertTrue(!output.contains(line), "did not expect \"" + line + "\" in:\n" + output);
        }
    }
}
