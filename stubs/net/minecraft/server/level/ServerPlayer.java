// Stand-in for Minecraft (not served by any registry here): a player as the server sees it.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(String name, MinecraftServer server) {
        super(name, server, new Inventory());
    }

    /** sendSystemMessage(message) */
    public void m_213846_(Component message) {
        m_5661_(message, false);
    }
}
