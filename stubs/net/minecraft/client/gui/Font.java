// Stand-in for Minecraft's client (not served by any registry here): the font text is drawn in.
package net.minecraft.client.gui;

public class Font {
}
