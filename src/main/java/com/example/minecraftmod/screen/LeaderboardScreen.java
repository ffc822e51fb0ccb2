/*
 * Ranks players by completed quests and lists them in a panel. It rebuilds the ranking on every
 * render from QuestTracker, so it always shows current progress. Each row shows the rank, the name
 * and the completed count out of all quests.
 */
package com.example.minecraftmod.screen;

import com.example.minecraftmod.util.QuestTracker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Players with quest progress, ranked by completed quests, most first
 */
@OnlyIn(Dist.CLIENT)
public class LeaderboardScreen extends Screen {
    private static final int ROW_HEIGHT = 12;

    public LeaderboardScreen() {
        super(Component.m_237113_("Quest Leaderboard"));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        List<String> players = new ArrayList<>(QuestTracker.getTrackedPlayers());
        // The reversed comparator puts the most completed first. List.sort is stable, so ties keep
        // the order getTrackedPlayers gave.
        players.sort(Comparator.comparing((String name) -> QuestTracker.getCompletedQuests(name).size()).reversed());
        // The denominator is the number of all quests, not only those a player has started.
        int total = QuestTracker.getAllQuests().size();

        int guiWidth = 176;
        // At least one row high, so the empty message fits: no players give 1 × 12 + 30 = 42, and
        // three give 66.
        int guiHeight = Math.max(1, players.size()) * ROW_HEIGHT + 30;
        int startX = (this.f_96543_ - guiWidth) / 2;
        int startY = (this.f_96544_ - guiHeight) / 2;
        TagMenuScreen.drawPanel(guiGraphics, this.f_96547_, "Quest Leaderboard", startX, startY, guiWidth, guiHeight);

        // The loop below draws nothing when the list is empty, so this line is the only content
        // then.
        if (players.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, "No quest progress yet", startX + 9, startY + 20, 0xAAAAAA, false);
        }
        for (int i = 0; i < players.size(); i++) {
            String name = players.get(i);
            int rowY = startY + 20 + i * ROW_HEIGHT;
            guiGraphics.m_280056_(this.f_96547_, "#" + (i + 1) + " " + name, startX + 9, rowY, 0xFFFFFF, false);
            guiGraphics.m_280056_(this.f_96547_, QuestTracker.getCompletedQuests(name).size() + "/" + total,
                startX + guiWidth - 40, rowY, 0xFFFF55, false);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false; // Don't pause the game
    }
}
