// Stand-in for Minecraft's client (not served by any registry here): the client's player, world, open screen
// and font. The window is 320 by 240 in GUI pixels.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    /** player */
    public LocalPlayer f_91074_;
    /** screen */
    public Screen f_91080_;
    /** level */
    public ClientLevel f_91073_ = new ClientLevel();
    /** font */
    public final Font f_91062_ = new Font();

    /** getInstance() */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** setScreen(screen): null closes the open one */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, 320, 240);
        }
    }
}
