package com.example.minecraftmod.config;

/**
 * What the HUD shows, kept in memory; the keys and the HUD settings screen switch it
 */
public class HUDConfig {
    public static final Display display = new Display();

    public static class Display {
        public boolean enabled = true;
        public boolean showBiome = true;
        public boolean showArmor = true;
        public boolean showToolDurability = true;
    }
}
