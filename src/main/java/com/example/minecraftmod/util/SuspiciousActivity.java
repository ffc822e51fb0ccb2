/*
 * Holds one flagged action: who did it, which item and how many, where, what kind and why. It also
 * stamps the moment the object was created. Getters expose the values, and the location and time
 * come out as display strings. ActivityType pairs each kind with the label shown in logs.
 */
package com.example.minecraftmod.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.world.item.ItemStack;

/**
 * One suspicious action of a player, recorded with where and when it happened
 */
public class SuspiciousActivity {

    public enum ActivityType {
        CHEST_LARGE_DEPOSIT("Large Chest Transfer"),
        VALUABLE_TRANSFER("Valuable Transfer");

        /**
         * The label printed next to an activity, for example "Large Chest Transfer".
         */
        private final String displayName;

        ActivityType(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    private final String playerName;
    private final ItemStack item;
    private final int quantity;
    private final double x;
    private final double y;
    private final double z;
    private final ActivityType type;
    private final String reason;
    /**
     * Taken from the clock at construction, so it marks when the activity was recorded; callers
     * cannot supply it.
     */
    private final long timestamp = System.currentTimeMillis();

    public SuspiciousActivity(String playerName, ItemStack item, int quantity, double x, double y, double z,
                              ActivityType type, String reason) {
        this.playerName = playerName;
        this.item = item;
        this.quantity = quantity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
        this.reason = reason;
    }

    public String getPlayerName() {
        return playerName;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getQuantity() {
        return quantity;
    }

    public ActivityType getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getFormattedTimestamp() {
        return formatTimestamp(timestamp);
    }

    /**
     * Block coordinates, e.g. "12, 64, -3"
     */
    public String getLocationString() {
        // Flooring before the cast rounds negatives down to the containing block: -2.5 becomes -3,
        // where a plain cast would give -2.
        return (int) Math.floor(x) + ", " + (int) Math.floor(y) + ", " + (int) Math.floor(z);
    }

    /**
     * Date and time of day, as every log of the mod shows them
     */
    public static String formatTimestamp(long timestamp) {
        // Uses a new formatter on each call, so no SimpleDateFormat instance is shared between
        // callers. It formats in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }
}
