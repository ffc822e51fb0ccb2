// Stand-in for Minecraft's client (not served by any registry here): a screen over the game.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    /** minecraft */
    protected Minecraft f_96541_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
    }

    /** render(graphics, mouseX, mouseY, partialTick): a screen without widgets draws nothing more */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    /** renderBackground(graphics): darkens the game behind the screen */
    public void m_280273_(GuiGraphics guiGraphics) {
        guiGraphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** mouseClicked(x, y, button): true when the screen used the click */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** isPauseScreen() */
    public boolean m_7043_() {
        return true;
    }

    /** onClose(): what Escape does */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
