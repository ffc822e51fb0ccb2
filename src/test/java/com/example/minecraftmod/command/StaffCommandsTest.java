/*
 * Drives one console game for the whole class through staff and player features. The game starts
 * once with an op, and each test plays its lines and checks what was printed. All tests share that
 * game and the mod's static state, so most tests bring in players of their own to keep their
 * counts apart.
 */
package com.example.minecraftmod.command;

import static com.example.minecraftmod.GameConsole.assertShows;
import static com.example.minecraftmod.GameConsole.assertShowsNot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minecraftmod.GameConsole;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Steve joins first, so the game's role is Owner, and is op.
 */
class StaffCommandsTest {
    @TempDir
    static Path gameDir;
    static GameConsole game;

    @BeforeAll
    static void start() {
        // Runs once before every test. Later tests rely on this player being op to run the staff
        // commands.
        game = new GameConsole(gameDir, "join Steve", "op Steve");
    }

    @Test
    void inventoryChecksShowSlotsArmourAndTheEnchantedMark() {
        String out = game.play("join Ivy",
            "Ivy give diamond_sword 1 100/1561 enchanted", "Ivy give stone 10", "Ivy wear 3 diamond_helmet 50/363",
            "Steve /checkinv Ivy", "Steve /inventory Ivy", "Ivy /checkinv");
        // The helmet's 50/363 shows as 86%, since (363 − 50) / 363 ≈ 0.86. The 11 items are the
        // sword plus 10 stone. The last expected line shows a non-staff player gets no such
        // command.
        assertShows(out, "[Steve] === Inventory Check: Ivy ===", "[Steve] Slot 0: Diamond Sword x1",
            "[Steve] Slot 1: Stone x10", "[Steve] Armor 3: Diamond Helmet (Durability: 86%)",
            "[Steve] Total Items: 11 | Empty Slots: 34", "[Steve] Slot 0: Diamond Sword x1 [ENCHANTED]",
            "[Ivy] Unknown or incomplete command");
        // Only the stack given as enchanted carries the mark.
        assertShowsNot(out, "Stone x10 [ENCHANTED]");
    }

    @Test
    void chestTransfersOverAStackOrOfDiamondsAreLogged() {
        // 64 cobblestone is exactly one stack and is not logged; the 65 that follows is. The two
        // withdrawals add up to 128. Diamonds are logged even singly, so the first player ends
        // with 3 entries and the second with 1.
        String out = game.play("join Chet", "join Dot", "Chet give cobblestone 200", "Chet give diamond 5",
            "Dot give diamond 1",
            "Chet open chest", "Chet put cobblestone 64", "Chet close", "Steve /suspicious player Chet",
            "Chet open chest", "Chet put cobblestone 65", "Chet close",
            "Chet open chest", "Chet take 0 64", "Chet take 1 64", "Chet close",
            "Chet open chest", "Chet put diamond 5", "Chet close",
            "Dot open chest", "Dot put diamond 1", "Dot close",
            "Steve /suspicious", "Steve /suspicious player Chet", "Steve /suspicious top");
        assertShows(out, "[Steve] No suspicious activities found for Chet",
            "Reason: Deposited 65 items (more than one stack)", "Reason: Withdrew 128 items (more than one stack)",
            "Reason: Valuable item deposited (estimated value: 2000)",
            "[Steve] === Suspicious Activities for Chet (3 violations) ===",
            "Cobblestone x65 (Large Chest Transfer)", "Diamond x5 (Valuable Transfer)");
        // The later deposit must print first, because the recent list is newest first.
        assertTrue(out.indexOf("Dot - Diamond x1") < out.indexOf("Chet - Diamond x5"), "newest first:\n" + out);
        // The top list ranks by count: 3 before 1.
        assertTrue(out.indexOf("#1 Chet - 3 violations") < out.indexOf("#2 Dot - 1 violations"), out);

        out = game.play("Steve /suspicious clear", "Steve /suspicious recent");
        // 4 is the 3 and the 1 together, and the list is empty afterwards.
        assertShows(out, "[Steve] Cleared 4 suspicious activities", "[Steve] No suspicious activities recorded.");
    }

    @Test
    void warningsTellThePlayerUnlessSilentAndAreListed() {
        // The silent warning is still listed, but its player is never told.
        String out = game.play("join Wes", "Steve /warn Wes silent spamming", "Steve /warn Wes griefing a house",
            "Steve /warnings Wes", "Steve /warnings Steve");
        assertShows(out, "[Steve] Warning issued to Wes: spamming", "[Wes] You have been warned by Steve: griefing a house",
            "[Steve] === Warnings for Wes (2) ===", "[Steve] No warnings found for Steve");
        assertShowsNot(out, "warned by Steve: spamming");
        // Listing is oldest first.
        assertTrue(out.indexOf("spamming (Steve)") < out.indexOf("griefing a house (Steve)"), out);
    }

    @Test
    void tagsAreBoughtWithItemsAndGranted() {
        // 70 diamonds pay 64 for the first tag, leaving 6. With the sword that makes 7 items, not
        // enough for the 128 the second tag costs. Buying or granting a tag already held is
        // refused.
        String out = game.play("join Tia", "Tia /tags", "Tia give diamond_sword 1", "Tia give diamond 70",
            "Tia /buytag exalted", "Steve /checkinv Tia", "Tia /buytag exalted", "Tia /buytag legendary", "Tia /buytag nothing",
            "Steve /granted_tag Tia blessed", "Steve /granted_tag Tia blessed", "Tia /mytags");
        assertShows(out, "[Tia] [Exalted] - Cost: 64 diamond", "[Tia] You purchased the [Exalted] tag for 64 diamond!",
            "[Steve] Slot 0: Diamond Sword x1", "[Steve] Total Items: 7", "[Tia] You already own the Exalted tag!",
            "[Tia] Insufficient funds! You need 128 diamond but only have 6", "[Tia] Tag not found!",
            "[Steve] Granted Tia the [Blessed] tag", "[Tia] An admin granted you the [Blessed] tag!",
            "[Steve] Tia already has the Blessed tag!", "[Tia] === Your Tags ===\n[Tia] [Exalted]\n[Tia] [Blessed]");
    }

    @Test
    void chatShowsTheTagOnceToEveryPlayer() {
        String out = game.play("join Cid", "Cid say hello there", "Steve say hi");
        assertShows(out, "[Steve] Cid: hello there", "[Cid] [Owner] Steve: hi");
        // Splitting with limit -1 keeps trailing empty parts, so parts minus one counts the
        // occurrences; the line must appear exactly once.
        assertEquals(1, out.split("\\[Cid] Cid: hello there", -1).length - 1, out);
        assertShowsNot(out, "<Cid>");
    }

    @Test
    void aClickInTheTagMenuEquipsAnyHeldTagRoleTagsIncluded() {
        // The first click equips the granted tag and the second equips the role tag again. On
        // reopening, the screen dump shows the role tag's icon with a fill around its slot.
        String out = game.play("Steve /granted_tag Steve exalted", "key Y", "click 105 118", "Steve say first",
            "click 87 120", "Steve say back", "key ESC", "key Y", "screen", "key ESC");
        assertShows(out, "[Steve] [Exalted] Steve: first", "[Steve] [Owner] Steve: back",
            "item name_tag \"[Owner]\" at 80,112", "fill 79,111 to 97,129 #FF55FF55");
    }

    /**
     * The game sends the command tree to each player who logs in and disconnects them over an argument
     * type it has no serializer for, so the word arguments are Brigadier's own type.
     */
    @Test
    void wordArgumentsAreBrigadiersOwnType() {
        // Each factory must return StringArgumentType itself, not a subclass, so an exact class
        // comparison is made below.
        List<ArgumentType<String>> types = List.of(PlayerNameArgument.playerName(), RoleArgument.role(),
            TagArgument.tag(), QuestArgument.quest(), ConfigSettingArgument.configSetting());
        for (ArgumentType<String> type : types) {
            assertEquals(StringArgumentType.class, type.getClass());
        }
    }
}
