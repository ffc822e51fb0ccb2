package com.example.minecraftmod;

import com.example.minecraftmod.keybind.KeyBindings;
import com.example.minecraftmod.util.QuestTracker;

import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: Forge constructs it; event handlers register themselves through
 * {@link Mod.EventBusSubscriber}
 */
@Mod("minecraftmod")
public class MinecraftMod {

    public MinecraftMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(
            EventPriority.NORMAL, false, RegisterKeyMappingsEvent.class, KeyBindings::registerKeyBindings);
        // Loads the quests, and with them their reward tags, so that saved reward tags resolve from the start
        QuestTracker.getAllQuests();
    }
}
