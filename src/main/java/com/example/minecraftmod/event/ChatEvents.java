package com.example.minecraftmod.event;

import com.example.minecraftmod.util.TagManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minecraftmod")
public class ChatEvents {
    
    /**
     * Runs first; cancelling here also keeps lower-priority handlers that skip cancelled events
     * from seeing this message.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = false)
    public static void onServerChat(ServerChatEvent event) {
        // Get the player who sent the message
        ServerPlayer player = event.getPlayer();
        String playerName = player.m_7755_().getString();

        // Get player's primary tag for formatting
        String primaryTag = TagManager.getFormattedTagDisplay(playerName);

        // Always cancel the event to prevent duplicate messages
        // Format the message with tag if they have one
        event.setCanceled(true);
        Component chatMessage;
        // A null or empty tag falls back to the plain name format. §r after the name resets
        // formatting, so the message keeps its own style.
        if (primaryTag != null && !primaryTag.isEmpty()) {
            // Format: [TAG] Username: message
            chatMessage = Component.m_237113_(primaryTag + "§f" + playerName + "§r: ")
                .m_7220_(event.getMessage());
        } else {
            // No tag, just show username
            chatMessage = Component.m_237113_("§f" + playerName + "§r: ")
                .m_7220_(event.getMessage());
        }

        // Broadcast only ONCE to ALL players (including the sender)
        PlayerList playerList = player.m_20194_().m_6846_();
        // The message is sent from here only, since the cancelled event no longer broadcasts
        // itself.
        playerList.m_240416_(chatMessage, false);
    }
}
