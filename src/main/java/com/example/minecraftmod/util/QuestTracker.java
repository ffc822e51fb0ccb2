package com.example.minecraftmod.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages quest tracking and progress
 */
public class QuestTracker {
    /**
     * Keys are upper-case quest IDs; every lookup upper-cases its argument, so a key in any other
     * case could never be found.
     */
    private static final Map<String, Quest> availableQuests = new HashMap<>();
    /**
     * Player name, matched exactly, to upper-case quest ID to progress. Held in memory only;
     * nothing here saves it.
     */
    private static final Map<String, Map<String, Long>> playerQuestProgress = new HashMap<>();
    
    static {
        initializeDefaultQuests();
        // Registered so that completing a quest can grant its reward through TagManager
        for (Quest quest : availableQuests.values()) {
            TagManager.registerTag(quest.getRewardTag());
        }
    }
    
    /**
     * Initialize all available quests
     */
    private static void initializeDefaultQuests() {
        // Quest: Break 5 million sand blocks
        Tag excavatorTag = new Tag("Ultimate Excavator", "[Ultimate Excavator]", "§6", "Break 5,000,000 blocks of sand");
        // Rewards are granted by tag name through TagManager.addTagToPlayer, under the upper-cased
        // name that the static block registers each reward tag with.
        availableQuests.put("ULTIMATE_EXCAVATOR", new Quest(
            "ULTIMATE_EXCAVATOR",
            "Ultimate Excavator",
            Quest.QuestType.SAND_BLOCKS_BROKEN,
            5_000_000,
            excavatorTag,
            "Break 5,000,000 blocks of sand"
        ));
        
        // Quest: Mine 10 million blocks
        Tag minerTag = new Tag("Master Miner", "[Master Miner]", "§7", "Mine 10,000,000 blocks");
        availableQuests.put("MASTER_MINER", new Quest(
            "MASTER_MINER",
            "Master Miner",
            Quest.QuestType.BLOCKS_BROKEN,
            10_000_000,
            minerTag,
            "Break 10,000,000 blocks total"
        ));
        
        // Quest: Place 5 million blocks
        Tag builderTag = new Tag("Grand Builder", "[Grand Builder]", "§e", "Place 5,000,000 blocks");
        availableQuests.put("GRAND_BUILDER", new Quest(
            "GRAND_BUILDER",
            "Grand Builder",
            Quest.QuestType.BLOCKS_PLACED,
            5_000_000,
            builderTag,
            "Place 5,000,000 blocks"
        ));
        
        // Quest: Travel 1 million blocks
        Tag explorerTag = new Tag("Distant Explorer", "[Distant Explorer]", "§a", "Travel 1,000,000 blocks");
        availableQuests.put("DISTANT_EXPLORER", new Quest(
            "DISTANT_EXPLORER",
            "Distant Explorer",
            Quest.QuestType.DISTANCE_TRAVELED,
            1_000_000,
            explorerTag,
            "Travel a total distance of 1,000,000 blocks"
        ));
        
        // Quest: Fly with Elytra 500k blocks
        Tag elytraTag = new Tag("Sky Glider", "[Sky Glider]", "§b", "Fly 500,000 blocks with Elytra");
        availableQuests.put("SKY_GLIDER", new Quest(
            "SKY_GLIDER",
            "Sky Glider",
            Quest.QuestType.ELYTRA_FLIGHT_DISTANCE,
            500_000,
            elytraTag,
            "Fly 500,000 blocks using Elytra"
        ));
        
        // Quest: Use 1000 ender pearls
        Tag teleporterTag = new Tag("Teleport Master", "[Teleport Master]", "§5", "Teleport using 1,000 Ender Pearls");
        availableQuests.put("TELEPORT_MASTER", new Quest(
            "TELEPORT_MASTER",
            "Teleport Master",
            Quest.QuestType.ENDER_PEARL_USED,
            1_000,
            teleporterTag,
            "Use 1,000 Ender Pearls to teleport"
        ));
        
        // Quest: Eat 100k items
        Tag gourmandTag = new Tag("Gourmand", "[Gourmand]", "§c", "Eat 100,000 food items");
        availableQuests.put("GOURMAND", new Quest(
            "GOURMAND",
            "Gourmand",
            Quest.QuestType.ITEMS_EATEN,
            100_000,
            gourmandTag,
            "Eat 100,000 food items"
        ));
    }
    
    /**
     * Get a quest by ID
     */
    public static Quest getQuest(String questId) {
        // Null for an unknown ID; a null ID throws NullPointerException.
        return availableQuests.get(questId.toUpperCase());
    }
    
    /**
     * Get all available quests
     */
    public static Collection<Quest> getAllQuests() {
        // Live view of the map; order follows HashMap, not the order quests were added.
        return availableQuests.values();
    }
    
    /**
     * Get player's quest progress
     */
    public static long getQuestProgress(String playerName, String questId) {
        // The default map is not stored, so reading never creates an entry; an unknown player or
        // quest reads as 0.
        return playerQuestProgress.getOrDefault(playerName, new HashMap<>())
                                   .getOrDefault(questId.toUpperCase(), 0L);
    }
    
    /**
     * Add progress to a quest for a player
     */
    public static void addQuestProgress(String playerName, String questId, long amount) {
        questId = questId.toUpperCase();
        
        // Creates the player's map even when the quest turns out not to exist below.
        Map<String, Long> playerProgress = playerQuestProgress.computeIfAbsent(playerName, k -> new HashMap<>());
        
        long currentProgress = playerProgress.getOrDefault(questId, 0L);
        // No clamping: a negative amount lowers progress.
        long newProgress = currentProgress + amount;
        
        // Awards only on the call that crosses the target: with target 1,000, going from 998 to
        // 1,003 awards once, and later calls from 1,003 upward do not.
        Quest quest = availableQuests.get(questId);
        if (quest == null) {
            return; // Quest doesn't exist
        }
        
        // Check if just completed
        if (newProgress >= quest.getTargetAmount() && currentProgress < quest.getTargetAmount()) {
            // Award tag
            TagManager.addTagToPlayer(playerName, quest.getRewardTag().getName());
        }
        
        playerProgress.put(questId, newProgress);
    }
    
    /**
     * Players with any quest progress
     */
    public static Collection<String> getTrackedPlayers() {
        return playerQuestProgress.keySet();
    }
    
    /**
     * Check if a player completed a quest
     */
    public static boolean isQuestCompleted(String playerName, String questId) {
        Quest quest = getQuest(questId);
        if (quest == null) {
            return false;
        }
        
        long progress = getQuestProgress(playerName, questId);
        return progress >= quest.getTargetAmount();
    }
    
    /**
     * Get incomplete quests for a player
     */
    public static List<Quest> getIncompleteQuests(String playerName) {
        List<Quest> incomplete = new ArrayList<>();
        // Order follows HashMap iteration.
        for (Quest quest : availableQuests.values()) {
            if (!isQuestCompleted(playerName, quest.getQuestId())) {
                incomplete.add(quest);
            }
        }
        return incomplete;
    }
    
    /**
     * Get completed quests for a player
     */
    public static List<Quest> getCompletedQuests(String playerName) {
        List<Quest> completed = new ArrayList<>();
        for (Quest quest : availableQuests.values()) {
            if (isQuestCompleted(playerName, quest.getQuestId())) {
                completed.add(quest);
            }
        }
        return completed;
    }
}
