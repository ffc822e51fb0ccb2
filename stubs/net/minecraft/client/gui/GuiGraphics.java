// Stand-in for Minecraft's renderer (not served by any registry here): prints what is drawn, one line a call.
package net.minecraft.client.gui;

import net.minecraft.client.main.Main;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import java.util.List;
import java.util.stream.Collectors;

public class GuiGraphics {
    /** fill(x1, y1, x2, y2, argb) */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Main.show(String.format("  fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    /** drawString(font, text, x, y, rgb, shadow): returns the x after the text */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        Main.show(String.format("  text \"%s\" at %d,%d #%06X%s", text, x, y, color & 0xFFFFFF, shadow ? " shadow" : ""));
        return x + 6 * text.length();
    }

    /** renderItem(stack, x, y) */
    public void m_280480_(ItemStack stack, int x, int y) {
        Main.show(String.format("  item %s \"%s\" at %d,%d", stack.m_41720_(), stack.m_41786_().getString(), x, y));
    }

    /** renderTooltip(font, lines, x, y) */
    public void m_280245_(Font font, List<FormattedCharSequence> lines, int x, int y) {
        Main.show(String.format("  tooltip at %d,%d: %s", x, y,
                lines.stream().map(Object::toString).collect(Collectors.joining(" | "))));
    }
}
