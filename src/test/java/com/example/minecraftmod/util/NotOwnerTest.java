/*
 * Checks that an op whose name is not in an owner file written before the game starts is refused
 * every owner-only command, gets no tag, and leaves the file unchanged.
 */
package com.example.minecraftmod.util;

import static com.example.minecraftmod.GameConsole.assertShows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.minecraftmod.GameConsole;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NotOwnerTest {
    @TempDir
    Path gameDir;

    @Test
    void aPlayerNotInTheOwnerFilePlaysAsPlayerAndIsRefused() throws Exception {
        Path ownerFile = gameDir.resolve("config/starsutilities_owner.txt");
        Files.createDirectories(ownerFile.getParent());
        Files.writeString(ownerFile, "Someone\n");

        // Bob joins first and is an op, yet each command below is still refused.
        GameConsole game = new GameConsole(gameDir, "join Bob", "op Bob");
        String out = game.play("Bob /checkinv", "Bob /setrole Bob owner", "Bob /granted_tag Bob exalted",
            "Bob /xray config toggle detection", "Bob /mytags");
        assertShows(out, "[Bob] Permission Denied! Only Owner, Co-Owner, and Admin can view inventories.",
            "[Bob] Permission Denied! Only the Owner can assign roles.",
            "[Bob] Permission Denied! Only the Owner can grant tags.",
            "[Bob] Permission Denied! Only Owner can change XRay config.",
            "[Bob] You don't have any tags yet!");
        assertEquals("Someone\n", Files.readString(ownerFile));
    }
}
