/*
 * Draws a centred panel with one row per entry of SETTINGS, each showing its HUDConfig value as ON
 * or OFF. Each render recomputes hoveredRow from the mouse. The click handler toggles that row, so
 * a click acts on the row highlighted at the last render. Closing returns to the parent screen.
 */
package com.example.minecraftmod.screen;

import com.example.minecraftmod.config.HUDConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * One row per HUD setting, ON or OFF; a click on a row switches it
 */
@OnlyIn(Dist.CLIENT)
public class HUDConfigScreen extends Screen {
    /**
     * The order matters: index i here must match case i in isOn and toggle, so adding a setting
     * means extending all three.
     */
    private static final String[] SETTINGS = {"HUD", "Biome", "Armor", "Tool Durability"};
    private static final int ROW_HEIGHT = 14;

    private final Screen parent;
    /**
     * Recomputed on every render and read by the click handler, as in TagMenuScreen
     */
    private int hoveredRow = -1;

    public HUDConfigScreen(Screen parent) {
        super(Component.m_237113_("HUD Settings"));
        this.parent = parent;
    }

    /**
     * Every index from 3 up falls to the default, the tool-durability flag.
     */
    private static boolean isOn(int setting) {
        return switch (setting) {
            case 0 -> HUDConfig.display.enabled;
            case 1 -> HUDConfig.display.showBiome;
            case 2 -> HUDConfig.display.showArmor;
            default -> HUDConfig.display.showToolDurability;
        };
    }

    private static void toggle(int setting) {
        switch (setting) {
            case 0 -> HUDConfig.display.enabled = !HUDConfig.display.enabled;
            case 1 -> HUDConfig.display.showBiome = !HUDConfig.display.showBiome;
            case 2 -> HUDConfig.display.showArmor = !HUDConfig.display.showArmor;
            default -> HUDConfig.display.showToolDurability = !HUDConfig.display.showToolDurability;
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        int guiWidth = 176;
        // Rows plus 30 pixels, 20 of them above the first row for the title; four settings give 4
        // × 14 + 30 = 86.
        int guiHeight = SETTINGS.length * ROW_HEIGHT + 30;
        // Centres the panel; on a screen 427 wide, (427 − 176) / 2 = 125.
        int startX = (this.f_96543_ - guiWidth) / 2;
        int startY = (this.f_96544_ - guiHeight) / 2;
        TagMenuScreen.drawPanel(guiGraphics, this.f_96547_, "HUD Settings", startX, startY, guiWidth, guiHeight);

        // Reset first, so a mouse outside every row leaves -1 and a click falls through to the
        // base screen.
        hoveredRow = -1;
        for (int i = 0; i < SETTINGS.length; i++) {
            int rowX = startX + 7;
            int rowY = startY + 20 + i * ROW_HEIGHT;
            // The hit box is half-open and starts 7 pixels in, 162 pixels wide, so a point on the
            // border between two rows matches only the lower one.
            if (mouseX >= rowX && mouseX < rowX + guiWidth - 14 && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT) {
                hoveredRow = i;
                guiGraphics.m_280509_(rowX, rowY, rowX + guiWidth - 14, rowY + ROW_HEIGHT, 0xFF888888);
            }
            guiGraphics.m_280056_(this.f_96547_, SETTINGS[i], rowX + 2, rowY + 3, 0xFFFFFF, false);
            // The value sits 40 pixels from the panel's right edge, green when on and red when
            // off.
            guiGraphics.m_280056_(this.f_96547_, isOn(i) ? "ON" : "OFF", rowX + guiWidth - 40, rowY + 3,
                isOn(i) ? 0x55FF55 : 0xFF5555, false);
        }

        // The base render runs after the panel, so anything it draws lands on top.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Any mouse button toggles; the button is not checked.
        if (hoveredRow >= 0) {
            toggle(hoveredRow);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_7379_() {
        // Hands the display back to the screen this one was opened from, which was passed to the
        // constructor.
        Minecraft.m_91087_().m_91152_(parent);
    }

    @Override
    public boolean m_7043_() {
        return false; // Don't pause the game
    }
}
