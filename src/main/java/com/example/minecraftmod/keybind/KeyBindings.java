package com.example.minecraftmod.keybind;

import com.example.minecraftmod.config.HUDConfig;
import com.example.minecraftmod.screen.HUDConfigScreen;
import com.example.minecraftmod.screen.LeaderboardScreen;
import com.example.minecraftmod.screen.TagMenuScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Handles keybind registration and input handling
 * Allows players to customize their controls
 */
@OnlyIn(Dist.CLIENT)
public class KeyBindings {

    // Key binding category
    public static final String CATEGORY = "Minecraft Mod";

    // Key bindings - these show up in Options > Controls
    public static KeyMapping TOGGLE_HUD;
    /**
     * These stay null until registerKeyBindings runs, and handleKeyPresses dereferences all of
     * them without a null check.
     */
    public static KeyMapping TOGGLE_BIOME;
    public static KeyMapping TOGGLE_ARMOR;
    public static KeyMapping TOGGLE_DURABILITY;
    public static KeyMapping OPEN_CONFIG;
    public static KeyMapping OPEN_LEADERBOARD;
    public static KeyMapping OPEN_TAGS;

    /**
     * Register all key mappings
     */
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        // H key - Toggle entire HUD
        TOGGLE_HUD = new KeyMapping(
                "key.minecraftmod.toggle_hud",
                GLFW.GLFW_KEY_H,
                CATEGORY
        );
        // Each mapping is assigned before it is registered, because handleKeyPresses later queries
        // this same instance.
        event.register(TOGGLE_HUD);

        // Toggle biome display
        TOGGLE_BIOME = new KeyMapping(
                "key.minecraftmod.toggle_biome",
                GLFW.GLFW_KEY_UNKNOWN, // No default, user must set
                CATEGORY
        );
        // The unknown key leaves this action unbound until the player assigns a key under
        // Options > Controls.
        event.register(TOGGLE_BIOME);

        // Toggle armor display
        TOGGLE_ARMOR = new KeyMapping(
                "key.minecraftmod.toggle_armor",
                GLFW.GLFW_KEY_UNKNOWN, // No default
                CATEGORY
        );
        event.register(TOGGLE_ARMOR);

        // Toggle tool durability
        TOGGLE_DURABILITY = new KeyMapping(
                "key.minecraftmod.toggle_durability",
                GLFW.GLFW_KEY_UNKNOWN, // No default
                CATEGORY
        );
        event.register(TOGGLE_DURABILITY);

        // U key - Open HUD configuration
        OPEN_CONFIG = new KeyMapping(
                "key.minecraftmod.open_config",
                GLFW.GLFW_KEY_U,
                CATEGORY
        );
        event.register(OPEN_CONFIG);

        // L key - Open Leaderboard
        OPEN_LEADERBOARD = new KeyMapping(
                "key.minecraftmod.open_leaderboard",
                GLFW.GLFW_KEY_L,
                CATEGORY
        );
        event.register(OPEN_LEADERBOARD);

        // Y key - Open Tag Menu
        OPEN_TAGS = new KeyMapping(
                "key.minecraftmod.open_tags",
                GLFW.GLFW_KEY_Y,
                CATEGORY
        );
        event.register(OPEN_TAGS);
    }

    /**
     * Handle key presses in-game
     */
    public static void handleKeyPresses() {
        // Every mapping is queried on each call. The branches are independent, so several can fire
        // in one call.
        Minecraft mc = Minecraft.m_91087_();

        // Toggle HUD visibility
        if (TOGGLE_HUD.m_90859_()) {
            HUDConfig.display.enabled = !HUDConfig.display.enabled;
            // Only the whole-HUD toggle reports its new state, and this branch needs mc.f_91074_
            // to be non-null.
            mc.f_91074_.m_5661_(
                    Component.m_237113_("HUD: " + (HUDConfig.display.enabled ? "§aON" : "§cOFF")),
                    true
            );
        }

        // Toggle biome display
        if (TOGGLE_BIOME.m_90859_()) {
            // These toggles change the setting silently, with no message to the player.
            HUDConfig.display.showBiome = !HUDConfig.display.showBiome;
        }

        // Toggle armor display
        if (TOGGLE_ARMOR.m_90859_()) {
            HUDConfig.display.showArmor = !HUDConfig.display.showArmor;
        }

        // Toggle durability display
        if (TOGGLE_DURABILITY.m_90859_()) {
            HUDConfig.display.showToolDurability = !HUDConfig.display.showToolDurability;
        }

        // Open HUD configuration screen
        if (OPEN_CONFIG.m_90859_() && mc.f_91080_ == null) {
            // Screen keys act only when mc.f_91080_ is null.
            mc.m_91152_(new HUDConfigScreen(null));
        }

        // Open Leaderboard screen
        if (OPEN_LEADERBOARD.m_90859_() && mc.f_91080_ == null) {
            mc.m_91152_(new LeaderboardScreen());
        }

        // Open Tag Menu
        if (OPEN_TAGS.m_90859_() && mc.f_91080_ == null) {
            mc.m_91152_(new TagMenuScreen());
        }
    }
}
