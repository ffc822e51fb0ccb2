package com.example.minecraftmod.util;

/**
 * XRay detection settings, kept in memory; /xray config toggle flips them
 */
public class XRayConfig {
    public static boolean ENABLE_XRAY_DETECTION = true;
    /**
     * Out of 100; players at or above it are suspects
     */
    public static int SUSPICION_THRESHOLD = 50;
    public static boolean HIDE_ORES_FROM_SUSPECTED = false;
}
