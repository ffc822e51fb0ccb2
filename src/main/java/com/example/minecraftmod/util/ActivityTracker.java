/*
 * Stores every recorded activity in one static list in arrival order. Each reader builds a new
 * list from it: a reversed slice, a filter by player, or a count per player. Only clearActivities
 * empties it.
 */
package com.example.minecraftmod.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the suspicious activities recorded since the server started, in memory
 */
public class ActivityTracker {
    private static final List<SuspiciousActivity> activities = new ArrayList<>();

    public static void recordActivity(SuspiciousActivity activity) {
        activities.add(activity);
    }

    /**
     * Newest first, at most count
     */
    public static List<SuspiciousActivity> getRecentActivities(int count) {
        List<SuspiciousActivity> recent = new ArrayList<>(activities);
        Collections.reverse(recent);
        // The cap is the list size when fewer exist. A negative count makes subList throw.
        return recent.subList(0, Math.min(count, recent.size()));
    }

    /**
     * Oldest first
     */
    public static List<SuspiciousActivity> getPlayerActivities(String playerName) {
        // Names must match exactly, case included, because equals is used.
        return activities.stream().filter(a -> a.getPlayerName().equals(playerName)).toList();
    }

    public static int getPlayerViolationCount(String playerName) {
        return getPlayerActivities(playerName).size();
    }

    /**
     * Players with recorded activities, most first
     */
    public static List<String> getPlayersRankedByViolations() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (SuspiciousActivity activity : activities) {
            counts.merge(activity.getPlayerName(), 1, Integer::sum);
        }
        List<String> players = new ArrayList<>(counts.keySet());
        // Most activities first. The LinkedHashMap keeps first-seen order and the sort is stable,
        // so ties stay in that order. For example, activities by A, B, A give A with 2, then B
        // with 1.
        players.sort(Comparator.comparing(counts::get, Comparator.reverseOrder()));
        return players;
    }

    public static int getTotalActivityCount() {
        return activities.size();
    }

    public static void clearActivities() {
        activities.clear();
    }
}
