package com.example.minecraftmod.event;

import com.example.minecraftmod.command.ModCommands;
import com.example.minecraftmod.config.HUDConfig;
import com.example.minecraftmod.keybind.KeyBindings;
import com.example.minecraftmod.util.PlayerRole;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The client's side of the mod: the role at login, the keys and the HUD
 */
@Mod.EventBusSubscriber(modid = "minecraftmod", value = Dist.CLIENT)
public class ClientEvents {

    /**
     * The role belongs to the whole client, so it follows the client's own player
     */
    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        PlayerRole.onPlayerLogin(event.getPlayer().m_7755_().getString());
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            KeyBindings.handleKeyPresses();
        }
    }

    /**
     * Top left, one line each: the biome, then each worn armour piece and the main-hand item that can wear
     * out, with the durability left
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!HUDConfig.display.enabled) return;

        Minecraft mc = Minecraft.m_91087_();
        List<String> lines = new ArrayList<>();
        if (HUDConfig.display.showBiome) {
            lines.add("Biome: " + mc.f_91073_.m_204166_(mc.f_91074_.m_20183_()).m_203543_()
                .map(key -> key.m_135782_().m_135815_()).orElse("unknown"));
        }
        if (HUDConfig.display.showArmor) {
            for (ItemStack armor : mc.f_91074_.m_150109_().f_35975_) {
                addDurabilityLine(lines, armor);
            }
        }
        if (HUDConfig.display.showToolDurability) {
            addDurabilityLine(lines, mc.f_91074_.m_21205_());
        }
        for (int i = 0; i < lines.size(); i++) {
            event.getGuiGraphics().m_280056_(mc.f_91062_, lines.get(i), 2, 2 + i * 10, 0xFFFFFF, true);
        }
    }

    private static void addDurabilityLine(List<String> lines, ItemStack stack) {
        if (!stack.m_41619_() && stack.m_41776_() > 0) {
            lines.add(stack.m_41786_().getString() + ": " + ModCommands.durabilityPercent(stack) + "%");
        }
    }
}
