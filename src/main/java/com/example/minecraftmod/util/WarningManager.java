/*
 * Keeps a map from player name to that player's warnings, in the order they were given. Each
 * Warning stores the moderator, the reason and its creation time, formatted with
 * SuspiciousActivity's shared format.
 */
package com.example.minecraftmod.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the warnings staff gave each player, in memory
 */
public class WarningManager {
    private static final Map<String, List<Warning>> warnings = new HashMap<>();

    public static class Warning {
        private final String moderator;
        private final String reason;
        private final long timestamp = System.currentTimeMillis();

        public Warning(String moderator, String reason) {
            this.moderator = moderator;
            this.reason = reason;
        }

        public String getModerator() {
            return moderator;
        }

        public String getReason() {
            return reason;
        }

        public String getFormattedTimestamp() {
            return SuspiciousActivity.formatTimestamp(timestamp);
        }
    }

    public static void addWarning(String moderator, String playerName, String reason) {
        // The first warning for a player creates the list; later warnings append to it.
        warnings.computeIfAbsent(playerName, k -> new ArrayList<>()).add(new Warning(moderator, reason));
    }

    /**
     * Oldest first; empty when the player has none
     */
    public static List<Warning> getWarnings(String playerName) {
        // With no warnings, this returns an immutable empty list. Otherwise it returns the stored
        // list itself.
        return warnings.getOrDefault(playerName, List.of());
    }
}
