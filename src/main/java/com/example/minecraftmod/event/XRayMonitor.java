package com.example.minecraftmod.event;

import com.example.minecraftmod.util.XRayConfig;
import com.example.minecraftmod.util.XRayDetector;

import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hands every block a player breaks to the XRay detector while detection is enabled
 */
@Mod.EventBusSubscriber(modid = "minecraftmod")
public class XRayMonitor {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (XRayConfig.ENABLE_XRAY_DETECTION) {
            XRayDetector.onBlockBroken(event.getPlayer().m_7755_().getString(), event.getState().m_60734_());
        }
    }
}
