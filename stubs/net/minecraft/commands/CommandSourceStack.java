// Stand-in for Minecraft (not served by any registry here): who runs a command, with their permission level.
// Replies go to the sending player.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return player.m_20194_();
    }

    /** hasPermission(level) */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** getPlayerOrException() */
    public ServerPlayer m_81375_() {
        return player;
    }

    /** sendFailure(message) */
    public void m_81352_(Component message) {
        player.m_213846_(message);
    }

    /** sendSuccess(message, broadcastToOps): this stand-in tells the sender only. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        player.m_213846_(message.get());
    }

    /** getTextName() */
    public String m_81368_() {
        return player.m_7755_().getString();
    }
}
