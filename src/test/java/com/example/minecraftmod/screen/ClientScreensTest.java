/*
 * Drives the client side of one shared game through key presses, HUD frames and the settings,
 * leaderboard and tag screens. It checks each drawn text, fill and item the console prints. The
 * two HUD tests switch every line they hide back on before ending, since the other tests read the
 * same HUD.
 */
package com.example.minecraftmod.screen;

import static com.example.minecraftmod.GameConsole.assertShows;
import static com.example.minecraftmod.GameConsole.assertShowsNot;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minecraftmod.GameConsole;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Cal joins first, so Cal is the client's own player. The screens are 320 by 240.
 */
class ClientScreensTest {
    @TempDir
    static Path gameDir;
    static GameConsole game;

    @BeforeAll
    static void start() {
        // Wear is used over maximum: 100 of 1561 leaves 93.6%, drawn as 93%, and 50 of 363 leaves
        // 86.2%, drawn as 86%. The boots, with a maximum of 0, get no HUD line.
        game = new GameConsole(gameDir, "join Cal", "Cal give diamond_pickaxe 1 100/1561",
            "Cal wear 3 diamond_helmet 50/363", "Cal wear 0 leather_boots 0/0", "biome desert");
    }

    @Test
    void theSevenKeyMappingsAreRegistered() {
        // Three mappings have no default key, so they are pressed by name.
        assertShows(game.startOutput, "key mapping key.minecraftmod.toggle_hud [Minecraft Mod] H",
            "key mapping key.minecraftmod.toggle_biome [Minecraft Mod] unbound",
            "key mapping key.minecraftmod.toggle_armor [Minecraft Mod] unbound",
            "key mapping key.minecraftmod.toggle_durability [Minecraft Mod] unbound",
            "key mapping key.minecraftmod.open_config [Minecraft Mod] U",
            "key mapping key.minecraftmod.open_leaderboard [Minecraft Mod] L",
            "key mapping key.minecraftmod.open_tags [Minecraft Mod] Y");
    }

    @Test
    void keysSwitchTheHudAndItsLines() {
        String biome = "text \"Biome: desert\" at 2,2";
        String helmet = "\"Diamond Helmet: 86%\"";
        String pickaxe = "\"Diamond Pickaxe: 93%\"";
        assertShows(game.play("hud"), biome, helmet, pickaxe);
        assertShowsNot(game.play("hud"), "Leather Boots");

        // While the HUD is off nothing is drawn, so no printed line holds "text".
        String out = game.play("key H", "hud");
        assertShows(out, "[Cal, action bar] HUD: OFF");
        assertShowsNot(out, "text");
        assertShows(game.play("key H"), "[Cal, action bar] HUD: ON");

        // With the biome line hidden, the helmet line moves up into its place at 2,2.
        out = game.play("key toggle_biome", "hud");
        assertShowsNot(out, biome);
        assertShows(out, "text \"Diamond Helmet: 86%\" at 2,2");
        out = game.play("key toggle_armor", "key toggle_durability", "hud");
        assertShowsNot(out, helmet, pickaxe);
        assertShows(game.play("key toggle_biome", "key toggle_armor", "key toggle_durability", "hud"), biome, helmet, pickaxe);
    }

    @Test
    void hudSettingsScreenRowsToggleOnClick() {
        String out = game.play("key U", "screen");
        assertShows(out, "frame: HUDConfigScreen", "text \"HUD Settings\"", "text \"Biome\" at 81,114",
            "text \"ON\" at 215,114");
        // The click at 100,115 lands on the Biome row drawn at y 114 and switches it to OFF; after
        // Escape the HUD has dropped the biome line.
        out = game.play("click 100 115", "screen", "key ESC", "hud");
        assertShows(out, "text \"OFF\" at 215,114", "text \"Diamond Helmet: 86%\" at 2,2");
        assertShowsNot(out, "Biome: desert");
        assertShows(game.play("screen"), "no screen is open");
        // Switches Biome back on for the other tests.
        game.play("key U", "click 100 115", "key ESC");
    }

    @Test
    void leaderboardRanksPlayersByCompletedQuests() {
        assertShows(game.play("key L", "screen", "key ESC"), "text \"No quest progress yet\"");
        // Dee has progress but no finished quest; Cal's 1000 pearls complete Teleport Master, one
        // of seven quests, so Cal ranks first with 1/7.
        String out = game.play("join Dee", "Dee mine stone", "Cal pearl 1000", "key L", "screen", "key ESC");
        assertShows(out, "text \"#1 Cal\"", "text \"1/7\"", "text \"#2 Dee\"", "text \"0/7\"");
    }

    @Test
    void tagMenuShowsTooltipsAndEquipsTheClickedTag() {
        game.play("Cal give diamond 64", "Cal /buytag exalted");
        // Tag slots are 18 pixels apart from x 80; the mouse at 100,115 lies in the second slot,
        // [Exalted], which is highlighted and shows its tooltip in the frame drawn before the
        // click equips it.
        String out = game.play("key Y", "click 100 115", "key ESC", "Cal say hi");
        assertShows(out, "frame: TagMenuScreen", "item name_tag \"[Owner]\" at 80,112",
            "item name_tag \"[Exalted]\" at 98,112",
            "tooltip at 100,115: [Exalted] | Premium status - costs 64 diamonds | Purchasable Tag | Cost: 64 diamond | Click to equip",
            "[Cal] [Exalted] Cal: hi");
        assertTrue(out.indexOf("fill 97,111 to 115,129 #FF888888") >= 0, "hovered slot:\n" + out);
    }
}
