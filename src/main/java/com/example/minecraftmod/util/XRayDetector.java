package com.example.minecraftmod.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Flags players who find valuable ores after too little mining. Kept in memory.
 */
public class XRayDetector {
    /**
     * Diamond ore, deepslate diamond ore, ancient debris
     */
    private static final Set<Block> VALUABLE_ORES = Set.of(Blocks.f_50089_, Blocks.f_152474_, Blocks.f_50722_);
    /**
     * An ore found after fewer other blocks than this is a violation
     */
    private static final int MIN_BLOCKS_BETWEEN_ORES = 20;
    private static final int SUSPICION_PER_VIOLATION = 20;

    /**
     * Blocks each player broke since their last valuable ore
     */
    private static final Map<String, Integer> blocksSinceOre = new HashMap<>();
    private static final Map<String, List<XRayViolation>> violations = new HashMap<>();

    public static class XRayViolation {
        public final String type;
        public final String details;
        private final long timestamp = System.currentTimeMillis();

        public XRayViolation(String type, String details) {
            this.type = type;
            this.details = details;
        }

        public String getFormattedTimestamp() {
            return SuspiciousActivity.formatTimestamp(timestamp);
        }
    }

    /**
     * A valuable ore right after another (no block between) is the same vein and is not judged.
     */
    public static void onBlockBroken(String playerName, Block block) {
        int count = blocksSinceOre.getOrDefault(playerName, 0);
        if (!VALUABLE_ORES.contains(block)) {
            blocksSinceOre.put(playerName, count + 1);
            return;
        }
        if (count > 0 && count < MIN_BLOCKS_BETWEEN_ORES) {
            violations.computeIfAbsent(playerName, k -> new ArrayList<>()).add(new XRayViolation(
                "Quick ore find", "Found " + block + " after only " + count + " blocks"));
        }
        blocksSinceOre.put(playerName, 0);
    }

    /**
     * 20 per violation, at most 100
     */
    public static int getSuspicionLevel(String playerName) {
        return Math.min(100, getViolationCount(playerName) * SUSPICION_PER_VIOLATION);
    }

    public static int getViolationCount(String playerName) {
        return getViolations(playerName).size();
    }

    /**
     * Oldest first
     */
    public static List<XRayViolation> getViolations(String playerName) {
        return violations.getOrDefault(playerName, List.of());
    }

    /**
     * Newest first, at most count
     */
    public static List<XRayViolation> getRecentViolations(String playerName, int count) {
        List<XRayViolation> recent = new ArrayList<>(getViolations(playerName));
        Collections.reverse(recent);
        return recent.subList(0, Math.min(count, recent.size()));
    }

    /**
     * Players at or above the suspicion threshold, highest first, at most count
     */
    public static List<String> getTopSuspects(int count) {
        return violations.keySet().stream()
            .filter(name -> getSuspicionLevel(name) >= XRayConfig.SUSPICION_THRESHOLD)
            .sorted(Comparator.comparing(XRayDetector::getSuspicionLevel).reversed())
            .limit(count)
            .toList();
    }

    public static void clearViolations(String playerName) {
        violations.remove(playerName);
        blocksSinceOre.remove(playerName);
    }
}
