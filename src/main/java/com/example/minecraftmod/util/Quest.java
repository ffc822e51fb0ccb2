/*
 * Describes one quest: an id, a display name, the QuestType whose count it tracks, the target
 * count, the reward Tag and a description, all set once by the constructor. QuestType pairs a
 * display label with a short identifier. getFormattedProgress turns a raw count into percentage
 * text measured against the target.
 */
package com.example.minecraftmod.util;

/**
 * Represents a quest that players can complete
 */
public class Quest {
    private String questId;
    private String questName;
    private QuestType type;
    private long targetAmount;
    /**
     * QuestTracker registers this tag with TagManager and grants it by its name when progress
     * first reaches the target.
     */
    private Tag rewardTag;
    private String description;
    
    public enum QuestType {
        BLOCKS_BROKEN("Blocks Broken", "mine"),
        BLOCKS_PLACED("Blocks Placed", "build"),
        DISTANCE_TRAVELED("Distance Traveled", "distance"),
        ITEMS_EATEN("Items Eaten", "eat"),
        ENDER_PEARL_USED("Ender Pearls Used", "teleport"),
        ELYTRA_FLIGHT_DISTANCE("Elytra Flight Distance", "elytra"),
        SAND_BLOCKS_BROKEN("Sand Blocks Broken", "sand");
        
        private final String displayName;
        private final String identifier;
        
        QuestType(String displayName, String identifier) {
            this.displayName = displayName;
            this.identifier = identifier;
        }
        
        public String getDisplayName() {
            return displayName;
        }
        
        public String getIdentifier() {
            return identifier;
        }
    }
    
    public Quest(String questId, String questName, QuestType type, long targetAmount, Tag rewardTag, String description) {
        this.questId = questId;
        this.questName = questName;
        this.type = type;
        this.targetAmount = targetAmount;
        this.rewardTag = rewardTag;
        this.description = description;
    }
    
    public String getQuestId() {
        return questId;
    }
    
    public String getQuestName() {
        return questName;
    }
    
    public QuestType getType() {
        return type;
    }
    
    public long getTargetAmount() {
        return targetAmount;
    }
    
    public Tag getRewardTag() {
        return rewardTag;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String getFormattedProgress(long currentAmount) {
        // The multiplication by 100.0 makes this floating-point, so a target of 0 yields Infinity
        // or NaN instead of throwing. For example, 250 of 1,000 gives "25.0% (250/1000)", and
        // 1,500 of 1,000 gives "150.0%" because nothing caps the value.
        double percentage = (currentAmount * 100.0) / targetAmount;
        return String.format("%.1f%% (%d/%d)", percentage, currentAmount, targetAmount);
    }
}
