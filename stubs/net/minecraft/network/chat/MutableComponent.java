// Stand-in for Minecraft (not served by any registry here): a chat text that further texts can be appended to.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    /** append(sibling) */
    public MutableComponent m_7220_(Component sibling) {
        text.append(sibling.getString());
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }
}
