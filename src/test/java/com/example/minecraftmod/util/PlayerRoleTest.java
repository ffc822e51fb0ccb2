/*
 * Checks that the first player to join is written to the owner file and holds the Owner tag, that
 * another op is refused owner commands, and that /setrole gives its target a role tag.
 */
package com.example.minecraftmod.util;

import static com.example.minecraftmod.GameConsole.assertShows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.minecraftmod.GameConsole;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerRoleTest {
    @TempDir
    Path gameDir;

    /**
     * One game a JVM: the first player is Owner, until /setrole hands the game another role; another op
     * is not.
     */
    @Test
    void firstPlayerBecomesOwnerAndSetroleGrantsTheRoleTag() throws Exception {
        GameConsole game = new GameConsole(gameDir, "join Ann", "op Ann", "join Ben", "op Ben");
        // The file holds only the name, with no line end.
        assertEquals("Ann", Files.readString(gameDir.resolve("config/starsutilities_owner.txt")));

        // After Ann makes Ben a Mod, the test expects Ann's next /setrole to be refused with the
        // owner-only message.
        String out = game.play("Ben /setrole Ben owner", "Ben /granted_tag Ben exalted",
            "Ben /xray config toggle detection", "Ann /mytags", "Ann /setrole Ben mod", "Ben /mytags",
            "Ann /setrole Ben admin");
        assertShows(out, "[Ben] Permission Denied! Only the Owner can assign roles.",
            "[Ben] Permission Denied! Only the Owner can grant tags.",
            "[Ben] Permission Denied! Only Owner can change XRay config.", "[Ann] [Owner]",
            "[Ben] Your role has been set to Mod!", "[Ann] Set Ben's role to Mod",
            "[Ben] === Your Tags ===\n[Ben] [Mod]", "[Ann] Permission Denied! Only the Owner can assign roles.");
    }
}
