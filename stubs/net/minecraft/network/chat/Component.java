// Stand-in for Minecraft (not served by any registry here): a chat text.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    /** literal(text) */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    String getString();

    /** getVisualOrderText() */
    default FormattedCharSequence m_7532_() {
        return new FormattedCharSequence(getString());
    }
}
