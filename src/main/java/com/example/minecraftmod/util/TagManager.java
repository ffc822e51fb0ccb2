package com.example.minecraftmod.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Manages all purchasable and earnable tags
 */
public class TagManager {
    /**
     * Keys are upper-case; getTag and addTagToPlayer upper-case their argument first. Role tags
     * join later under "ROLE_" keys when PlayerRole is initialised, and quest rewards when QuestTracker
     * is, which the mod does at start-up.
     */
    private static final Map<String, Tag> availableTags = new HashMap<>();
    /**
     * Player name, matched exactly, to owned upper-case tag keys. Both levels keep insertion
     * order: the file is written in that order, and the first tag in a player's set is the primary
     * one.
     */
    private static final Map<String, Set<String>> playerTags = new LinkedHashMap<>();
    private static final Path TAGS_FILE = FMLPaths.GAMEDIR.get().resolve("config/starsutilities_tags.txt");
    
    static {
        // Defaults go in before loading. Loaded names are not checked against availableTags, so a
        // player may hold a name that resolves to no Tag.
        initializeDefaultTags();
        loadPlayerTags();
    }
    
    /**
     * Initialize all available tags
     */
    private static void initializeDefaultTags() {
        // ===== PURCHASABLE TAGS =====
        // Gold tag - costs diamonds
        availableTags.put("EXALTED", new Tag(
            "Exalted",
            "[Exalted]",
            "§6",
            "diamond",
            64,
            "Premium status - costs 64 diamonds"
        ));
        
        // Red tag - costs emeralds
        availableTags.put("BANISHED", new Tag(
            "Banished",
            "[Banished]",
            "§c",
            "emerald",
            32,
            "Outcast status - costs 32 emeralds"
        ));
        
        // Green tag
        availableTags.put("BLESSED", new Tag(
            "Blessed",
            "[Blessed]",
            "§a",
            "emerald",
            16,
            "Holy status - costs 16 emeralds"
        ));
        
        // Purple tag
        availableTags.put("CURSED", new Tag(
            "Cursed",
            "[Cursed]",
            "§5",
            "diamond",
            32,
            "Dark status - costs 32 diamonds"
        ));
        
        // White tag
        availableTags.put("LEGENDARY", new Tag(
            "Legendary",
            "[Legendary]",
            "§f",
            "diamond",
            128,
            "Ultimate status - costs 128 diamonds"
        ));
        
        // Blue tag - costs diamonds
        availableTags.put("VETERAN", new Tag(
            "Veteran",
            "[Veteran]",
            "§9",
            "diamond",
            16,
            "Long-time player - costs 16 diamonds"
        ));
        
        // Yellow tag - costs emeralds
        availableTags.put("ELITE", new Tag(
            "Elite",
            "[Elite]",
            "§e",
            "emerald",
            48,
            "Top tier player - costs 48 emeralds"
        ));
        
        // Pink tag - costs diamonds
        availableTags.put("VANGUARD", new Tag(
            "Vanguard",
            "[Vanguard]",
            "§d",
            "diamond",
            24,
            "Early adopter - costs 24 diamonds"
        ));
        
        // ===== EARNABLE ACHIEVEMENT TAGS =====
        // Explorer - earned after distance traveled
        availableTags.put("EXPLORER", new Tag(
            "Explorer",
            "[Explorer]",
            "§b",
            "Earned by exploring distant lands"
        ));
        
        // Builder - earned after placing blocks
        availableTags.put("BUILDER", new Tag(
            "Builder",
            "[Builder]",
            "§7",
            "Earned by creating amazing structures"
        ));
        
        // Survivor - earned after long playtime
        availableTags.put("SURVIVOR", new Tag(
            "Survivor",
            "[Survivor]",
            "§8",
            "Earned by surviving 100 days"
        ));
        
        // Hunter - earned after defeating mobs
        availableTags.put("HUNTER", new Tag(
            "Hunter",
            "[Hunter]",
            "§4",
            "Earned by defeating difficult mobs"
        ));
        
    }

    private static void loadPlayerTags() {
        try {
            // No file means no saved tags yet; the first save creates it.
            if (!Files.exists(TAGS_FILE)) return;
            
            List<String> lines = Files.readAllLines(TAGS_FILE);
            for (String line : lines) {
                // Each line is "player=TAG1,TAG2". Lines that don't split into exactly two parts,
                // such as blank lines or names containing '=', are skipped; a repeated player line
                // replaces the earlier one.
                String[] parts = line.split("=");
                if (parts.length == 2) {
                    String playerName = parts[0].trim();
                    // Only the whole list is trimmed: "A, B" keeps " B" with its leading space.
                    String[] tags = parts[1].trim().split(",");
                    // Keeps file order so the primary tag survives a reload; duplicate names
                    // collapse.
                    Set<String> tagSet = new LinkedHashSet<>(Arrays.asList(tags));
                    playerTags.put(playerName, tagSet);
                }
            }
        } catch (IOException e) {
            // Errors are only printed; tags read before the failure are kept.
            System.err.println("Failed to load player tags: " + e.getMessage());
        }
    }

    /**
     * Rewrites the whole file on each call. Players with no tags are left out, so removing a last
     * tag drops their line.
     */
    private static void savePlayerTags() {
        try {
            Files.createDirectories(TAGS_FILE.getParent());
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Set<String>> entry : playerTags.entrySet()) {
                if (!entry.getValue().isEmpty()) {
                    sb.append(entry.getKey()).append("=").append(String.join(",", entry.getValue())).append("\n");
                }
            }
            Files.writeString(TAGS_FILE, sb.toString());
        } catch (IOException e) {
            System.err.println("Failed to save player tags: " + e.getMessage());
        }
    }

    /**
     * Register a tag for a staff role
     */
    public static void registerRoleTag(String tagKey, PlayerRole.Role role) {
        // First registration wins; an existing key, including a default, is never replaced.
        if (!availableTags.containsKey(tagKey)) {
            availableTags.put(tagKey, new Tag(
                role.getName(),
                "[" + role.getName() + "]",
                role.getColorCode(),
                "Staff role tag - " + role.getName()
            ));
        }
    }
    
    /**
     * Register an earnable tag under its upper-cased name, e.g. a quest's reward
     */
    public static void registerTag(Tag tag) {
        availableTags.putIfAbsent(tag.getName().toUpperCase(), tag);
    }
    
    /**
     * Get a tag by name
     */
    public static Tag getTag(String tagName) {
        return availableTags.get(tagName.toUpperCase());
    }
    
    /**
     * Get all available tags
     */
    public static Collection<Tag> getAllTags() {
        // Live view; order follows HashMap.
        return availableTags.values();
    }
    
    /**
     * Get all purchasable tags
     */
    public static List<Tag> getPurchasableTags() {
        List<Tag> purchasable = new ArrayList<>();
        for (Tag tag : availableTags.values()) {
            if (!tag.isEarnable()) {
                purchasable.add(tag);
            }
        }
        return purchasable;
    }
    
    /**
     * Get all earnable tags
     */
    public static List<Tag> getEarnableTags() {
        List<Tag> earnable = new ArrayList<>();
        for (Tag tag : availableTags.values()) {
            if (tag.isEarnable()) {
                earnable.add(tag);
            }
        }
        return earnable;
    }
    
    /**
     * Get all tags owned by a player
     */
    public static Set<String> getPlayerTags(String playerName) {
        // Returns the stored set itself when present, so changes to it alter state without saving;
        // for an unknown player it returns a fresh set whose changes are lost.
        return playerTags.getOrDefault(playerName, new LinkedHashSet<>());
    }
    
    /**
     * Check if a player owns a tag
     */
    public static boolean hasTag(String playerName, String tagName) {
        // The tag name is upper-cased; the player name must match exactly.
        return playerTags.getOrDefault(playerName, new LinkedHashSet<>()).contains(tagName.toUpperCase());
    }
    
    /**
     * Add a tag to a player
     * Throws if the tag does not exist
     */
    public static void addTagToPlayer(String playerName, String tagName) {
        String upper = tagName.toUpperCase();
        // Throws before anything changes; an accepted add always rewrites the file, even when the
        // tag was already held.
        if (!availableTags.containsKey(upper)) {
            throw new IllegalArgumentException("Tag " + tagName + " does not exist!");
        }
        playerTags.computeIfAbsent(playerName, k -> new LinkedHashSet<>()).add(upper);
        savePlayerTags();
    }
    
    /**
     * Remove a tag from a player
     */
    public static void removeTagFromPlayer(String playerName, String tagName) {
        // For an unknown player this removes from a throwaway set, yet still rewrites the file.
        playerTags.getOrDefault(playerName, new LinkedHashSet<>()).remove(tagName.toUpperCase());
        savePlayerTags();
    }

    /**
     * Set a player's primary display tag
     */
    public static void setPrimaryTag(String playerName, String tagName) {
        // Moves the tag to the front and keeps the rest in order: {A, B, C} with C becomes {C, A,
        // B}. A tag the player doesn't own leaves everything unchanged and unsaved.
        Set<String> tags = playerTags.get(playerName);
        if (tags != null && tags.contains(tagName.toUpperCase())) {
            Set<String> newSet = new LinkedHashSet<>();
            newSet.add(tagName.toUpperCase());
            newSet.addAll(tags);
            playerTags.put(playerName, newSet);
            savePlayerTags();
        }
    }

    /**
     * Get a player's primary tag (the one to display)
     */
    public static Tag getPrimaryTag(String playerName) {
        Set<String> tags = playerTags.get(playerName);
        if (tags != null && !tags.isEmpty()) {
            // The first entry is primary; null when that name has no registered Tag.
            return availableTags.get(tags.iterator().next());
        }
        return null;
    }
    
    /**
     * Get all tags a player owns
     */
    public static List<Tag> getPlayerTagObjects(String playerName) {
        List<Tag> userTags = new ArrayList<>();
        for (String tagName : playerTags.getOrDefault(playerName, new LinkedHashSet<>())) {
            // Names with no registered Tag are skipped.
            Tag tag = availableTags.get(tagName);
            if (tag != null) {
                userTags.add(tag);
            }
        }
        return userTags;
    }
    
    /**
     * Get formatted tag display for a player (shows primary tag)
     */
    public static String getFormattedTagDisplay(String playerName) {
        Tag tag = getPrimaryTag(playerName);
        // The trailing space separates the tag from whatever follows; no primary tag gives the
        // empty string.
        return tag != null ? tag.getFormattedDisplay() + " " : "";
    }
}
