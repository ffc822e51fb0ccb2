package com.example.minecraftmod.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Player roles with corresponding tags
 */
public class PlayerRole {
    
    /**
     * Declaration order is the rank: the checks below treat a lower ordinal as a higher role, so
     * moving a constant changes who passes them.
     */
    public enum Role {
        OWNER("Owner", "§6"),           // Gold
        CO_OWNER("Co-Owner", "§e"),        // Yellow
        ADMIN("Admin", "§d"),           // Pink - Staff
        MOD("Mod", "§c"),               // Red - Staff
        MANAGER("Manager", "§6"),       // Gold - Staff
        HELPER("Helper", "§b"),         // Aqua - Staff
        TRIAL_MOD("Trial Mod", "§7"),   // Silver - Staff
        WATCHDOG("Watchdog", "§9"),     // Blue - Staff
        PLAYER("Player", "§f");         // White
        
        private final String name;
        private final String colorCode;
        
        Role(String name, String colorCode) {
            this.name = name;
            this.colorCode = colorCode;
        }

        public String getName() {
            return name;
        }

        public String getColorCode() {
            return colorCode;
        }
        
        /**
         * Returns 0xFFFFFF for every role; the per-role colour lives in colorCode.
         */
        public int getColor() {
            return 0xFFFFFF;
        }
        
        /**
         * Upper-cases and turns '-' and ' ' into '_', so "Co-Owner" and "trial mod" map to
         * CO_OWNER and TRIAL_MOD. Unknown text falls back to PLAYER; null throws
         * NullPointerException, since only IllegalArgumentException is caught.
         */
        public static Role fromString(String roleStr) {
            try {
                return Role.valueOf(roleStr.toUpperCase().replace("-", "_").replace(" ", "_"));
            } catch (IllegalArgumentException e) {
                return PLAYER;
            }
        }
    }
    
    /**
     * One role for the whole client, not one per player; login, setters and every check share this
     * single value.
     */
    private static Role currentRole = Role.PLAYER;
    private static final Path OWNER_FILE = FMLPaths.GAMEDIR.get().resolve("config/starsutilities_owner.txt");
    
    static {
        // Automatically register tags for all staff roles
        for (Role role : Role.values()) {
            if (role != Role.PLAYER) {
                // Every role but PLAYER gets a tag keyed "ROLE_" plus the constant name, e.g.
                // ROLE_TRIAL_MOD; setRoleAndGrantTag builds the same key, so the two must stay in
                // step.
                TagManager.registerRoleTag("ROLE_" + role.name(), role);
            }
        }
    }

    /**
     * With no owner file, the first login writes that username and becomes Owner. Later logins
     * must match the trimmed file exactly, case included; anything else, or a read or write
     * failure, leaves PLAYER.
     */
    public static void onPlayerLogin(String username) {
        try {
            if (!Files.exists(OWNER_FILE)) {
                // First login ever - this player is the Owner
                Files.createDirectories(OWNER_FILE.getParent());
                Files.writeString(OWNER_FILE, username);
                setRoleAndGrantTag(Role.OWNER, username);
            } else {
                String owner = Files.readString(OWNER_FILE).trim();
                if (username.equals(owner)) {
                    setRoleAndGrantTag(Role.OWNER, username);
                } else {
                    currentRole = Role.PLAYER; // Not the owner: reset to the default role
                }
            }
        } catch (IOException e) {
            currentRole = Role.PLAYER;
        }
    }

    private static void setRoleAndGrantTag(Role role, String username) {
        currentRole = role;
        if (role != Role.PLAYER) {
            String tagKey = "ROLE_" + role.name();
            // Checking first skips the file rewrite that addTagToPlayer does on every call.
            if (!TagManager.hasTag(username, tagKey)) {
                TagManager.addTagToPlayer(username, tagKey);
            }
        }
    }

    /**
     * Set player role from string
     */
    public static void setPlayerRole(String roleStr) {
        setPlayerRole(Role.fromString(roleStr));
    }
    
    /**
     * Set player role
     */
    public static void setPlayerRole(Role role) {
        // Only changes the role; unlike setPlayerRoleAndGrantTag it grants no tag.
        currentRole = role;
    }

    /**
     * Set the current role and ensure the given player has the corresponding tag.
     */
    public static void setPlayerRoleAndGrantTag(Role role, String username) {
        setRoleAndGrantTag(role, username);
    }
    
    /**
     * Get player's current role
     */
    public static Role getPlayerRole() {
        return currentRole;
    }
    
    /**
     * Get role name
     */
    public static String getRoleName() {
        return currentRole.getName();
    }
    
    /**
     * Get role color
     */
    public static int getRoleColor() {
        return 0xFFFFFF;
    }
    
    /**
     * Check if player has permission level
     */
    public static boolean hasPermission(Role requiredRole) {
        // Passes when the current role is declared at or before the required one: ADMIN (2) passes
        // a MOD (3) check, HELPER (5) does not.
        return currentRole.ordinal() <= requiredRole.ordinal();
    }
    
    /**
     * Check if owner
     */
    public static boolean isOwner() {
        return currentRole == Role.OWNER;
    }

    /**
     * Check if the given player is the Owner: the role is Owner and the name is the one in the owner file
     */
    public static boolean isOwner(String username) {
        try {
            return isOwner() && username.equals(Files.readString(OWNER_FILE).trim());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Check if Owner or Co-Owner
     */
    public static boolean isCoOwner() {
        return currentRole == Role.OWNER || currentRole == Role.CO_OWNER;
    }
    
    /**
     * Check if admin or higher
     */
    public static boolean isAdmin() {
        return currentRole.ordinal() <= Role.ADMIN.ordinal();
    }
    
    /**
     * Check if mod or higher
     */
    public static boolean isMod() {
        return currentRole.ordinal() <= Role.MOD.ordinal();
    }

    /**
     * Check if manager or higher
     */
    public static boolean isManager() {
        // MOD is declared before MANAGER, so a Mod also counts here.
        return currentRole.ordinal() <= Role.MANAGER.ordinal();
    }
    
    /**
     * Check if helper or higher
     */
    public static boolean isHelper() {
        return currentRole.ordinal() <= Role.HELPER.ordinal();
    }

    /**
     * Check if Trial Mod
     */
    public static boolean isTrialMod() {
        // Exact match: higher roles return false.
        return currentRole == Role.TRIAL_MOD;
    }

    /**
     * Check if Watchdog
     */
    public static boolean isWatchdog() {
        // True for WATCHDOG and for OWNER through MOD; MANAGER, HELPER and TRIAL_MOD return false.
        return currentRole == Role.WATCHDOG || isMod();
    }
}
