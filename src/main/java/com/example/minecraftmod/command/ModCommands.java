/*
 * Registers chat commands with the Brigadier dispatcher when the registration event fires, and
 * routes each one to a private handler. The handlers read from or write to static trackers and
 * managers in the util package, then reply to the command source with colour-formatted text lines.
 * They cover inventory inspection, suspicious-activity reports, roles and tags, quests, warnings,
 * and xray detection data and settings. Access is layered: requires predicates on the dispatcher
 * nodes filter sources first, and several handlers add a PlayerRole check before acting. Each
 * handler returns 1 when it completes and 0 when it rejects the request, and that becomes the
 * command's integer result.
 */
package com.example.minecraftmod.command;

import com.example.minecraftmod.util.ActivityTracker;
import com.example.minecraftmod.util.PlayerRole;
import com.example.minecraftmod.util.Quest;
import com.example.minecraftmod.util.QuestTracker;
import com.example.minecraftmod.util.SuspiciousActivity;
import com.example.minecraftmod.util.Tag;
import com.example.minecraftmod.util.TagManager;
import com.example.minecraftmod.util.WarningManager;
import com.example.minecraftmod.util.XRayConfig;
import com.example.minecraftmod.util.XRayDetector;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation subscribes the static methods marked with SubscribeEvent to the mod's event bus,
 * so the class is never instantiated and holds no fields of its own.
 */
@Mod.EventBusSubscriber(modid = "minecraftmod")
public class ModCommands {
    
    /**
     * Called once per registration event; each dispatcher.register call below adds one root
     * literal together with its subtree of literals, arguments and executes handlers.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The same dispatcher is reused for every root, so all commands here end up in one tree.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // /checkinv - Check player inventory
        dispatcher.register(Commands.m_82127_("checkinv")
            .requires(cs -> cs.m_6761_(2))
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .executes(context -> {
                    // This branch runs only when a target argument is typed; the bare form of the
                    // command falls through to the outer executes below.
                    ServerPlayer player = EntityArgument.m_91474_(context, "player");
                    return checkInventory(context.getSource(), player);
                }))
            .executes(context -> {
                // Without an argument the command inspects the source's own player, obtained
                // through m_81375_, so the same handler serves both forms.
                ServerPlayer sender = context.getSource().m_81375_();
                return checkInventory(context.getSource(), sender);
            }));
        
        // /suspicious - View recent suspicious activities
        dispatcher.register(Commands.m_82127_("suspicious")
            .requires(cs -> cs.m_6761_(2))
            .then(Commands.m_82127_("recent")
                .executes(context -> {
                    // The explicit "recent" subcommand lists 10 entries, while bare /suspicious
                    // (handled at the end of this tree) lists only 5.
                    return showRecentActivities(context.getSource(), 10);
                }))
            .then(Commands.m_82127_("player")
                .then(Commands.m_82129_("playerName", PlayerNameArgument.playerName())
                    .executes(context -> {
                        // The name comes in as text, not as a resolved entity, and is passed
                        // straight to ActivityTracker, so lookups here go by name string.
                        String playerName = PlayerNameArgument.getString(context, "playerName");
                        return showPlayerActivities(context.getSource(), playerName);
                    })))
            .then(Commands.m_82127_("clear")
                .requires(cs -> cs.m_6761_(3))
                .executes(context -> {
                    // This node has its own requires with 3 on top of the root's requires with 2,
                    // so a source must satisfy both predicates to reach the clear handler.
                    return clearActivities(context.getSource());
                }))
            .then(Commands.m_82127_("top")
                .executes(context -> {
                    // Caps the ranking at 10 names; showTopViolators stops printing once that many
                    // are shown.
                    return showTopViolators(context.getSource(), 10);
                }))
            .executes(context -> {
                // Runs when /suspicious is typed with no subcommand, giving a shorter listing of 5
                // entries.
                return showRecentActivities(context.getSource(), 5);
            }));
        
        // /inventory - Advanced inventory viewing (OPS only)
        dispatcher.register(Commands.m_82127_("inventory")
            .requires(cs -> cs.m_6761_(2))
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .executes(context -> {
                    ServerPlayer player = EntityArgument.m_91474_(context, "player");
                    // Unlike /checkinv there is no sender-only form here, so a player argument is
                    // required.
                    return detailedInventory(context.getSource(), player);
                })));
        
        // /setrole - Set player role (Owner only)
        dispatcher.register(Commands.m_82127_("setrole")
            .requires(cs -> cs.m_6761_(2))
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .then(Commands.m_82129_("role", RoleArgument.role())
                    .executes(context -> {
                        // The root only requires m_6761_(2); setPlayerRole then checks
                        // PlayerRole.isOwner, so passing this node alone is not enough to change a
                        // role.
                        ServerPlayer player = EntityArgument.m_91474_(context, "player");
                        String role = RoleArgument.getString(context, "role");
                        // The role text is passed unparsed; conversion and validation happen
                        // inside setPlayerRole.
                        return setPlayerRole(context.getSource(), player, role);
                    }))));
        
        // /tags - View available tags
        dispatcher.register(Commands.m_82127_("tags")
            .executes(context -> {
                // No requires predicate on this root, so any source can list tags.
                return showAvailableTags(context.getSource());
            }));
        
        // /buytag <tag> - Purchase a tag
        dispatcher.register(Commands.m_82127_("buytag")
            .then(Commands.m_82129_("tag", TagArgument.tag())
                .executes(context -> {
                    // The buyer is always the source's own player; there is no argument to buy on
                    // behalf of someone else.
                    ServerPlayer player = context.getSource().m_81375_();
                    String tag = TagArgument.getString(context, "tag");
                    // Tag lookup, ownership and payment checks are all done in buyTag, not by the
                    // argument type.
                    return buyTag(context.getSource(), player, tag);
                })));
        
        // /mytags - View your tags
        dispatcher.register(Commands.m_82127_("mytags")
            .executes(context -> {
                // Lists only the sender's tags; there is no argument form for viewing another
                // player's tags.
                ServerPlayer player = context.getSource().m_81375_();
                return viewPlayerTags(context.getSource(), player);
            }));
        
        // /granted_tag - Admin grant tag
        dispatcher.register(Commands.m_82127_("granted_tag")
            .requires(cs -> cs.m_6761_(2))
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .then(Commands.m_82129_("tag", TagArgument.tag())
                    .executes(context -> {
                        ServerPlayer player = EntityArgument.m_91474_(context, "player");
                        String tag = TagArgument.getString(context, "tag");
                        // Like /setrole, the node requires m_6761_(2) but grantTag adds an owner
                        // check on top.
                        return grantTag(context.getSource(), player, tag);
                    }))));
        
        // /quests - View available quests
        dispatcher.register(Commands.m_82127_("quests")
            .executes(context -> {
                // Open to every source; it only reads the quest list.
                return showAllQuests(context.getSource());
            }));
        
        // /myquests - View your quest progress
        dispatcher.register(Commands.m_82127_("myquests")
            .executes(context -> {
                ServerPlayer player = context.getSource().m_81375_();
                // Progress is looked up by the sender's display name inside showPlayerQuests.
                return showPlayerQuests(context.getSource(), player);
            }));
        
        // /quest <name> - View quest details
        dispatcher.register(Commands.m_82127_("quest")
            .then(Commands.m_82129_("questname", QuestArgument.quest())
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    String quest = QuestArgument.getString(context, "questname");
                    // The quest is resolved by name inside showQuestDetails, which replies with an
                    // error when nothing matches.
                    return showQuestDetails(context.getSource(), player, quest);
                })));
        
        // /warn <player> [silent] <reason> - Issue warning (OPS only)
        dispatcher.register(Commands.m_82127_("warn")
            .requires(cs -> cs.m_6761_(2))
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .then(Commands.m_82127_("silent")
                    .then(Commands.m_82129_("reason", StringArgumentType.greedyString())
                        .executes(context -> {
                            // The literal "silent" branch wins over the reason argument when the
                            // first word after the player is exactly "silent", so "/warn Bob
                            // silent spam" records reason "spam" without notifying Bob.
                            ServerPlayer target = EntityArgument.m_91474_(context, "player");
                            String reason = StringArgumentType.getString(context, "reason");
                            // Passing false here suppresses the message to the warned player; the
                            // warning is still recorded.
                            return warnPlayer(context.getSource(), target, reason, false);
                        })))
                .then(Commands.m_82129_("reason", StringArgumentType.greedyString())
                    .executes(context -> {
                        ServerPlayer target = EntityArgument.m_91474_(context, "player");
                        String reason = StringArgumentType.getString(context, "reason");
                        // Without the literal, the whole remaining text, spaces included, is the
                        // reason and the target is notified.
                        return warnPlayer(context.getSource(), target, reason, true);
                    }))));
        
        // /warnings <player> - View player warnings (OPS only)
        dispatcher.register(Commands.m_82127_("warnings")
            .requires(cs -> cs.m_6761_(2))
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .executes(context -> {
                    ServerPlayer target = EntityArgument.m_91474_(context, "player");
                    // Warnings are read by the target's display name, so the entity argument only
                    // serves to resolve that name.
                    return showWarnings(context.getSource(), target);
                })));
        
        // /xray - XRay detection system (OPS only)
        dispatcher.register(Commands.m_82127_("xray")
            .requires(cs -> cs.m_6761_(2))
            .then(Commands.m_82127_("check")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(context -> {
                        ServerPlayer player = EntityArgument.m_91474_(context, "player");
                        // Shows suspicion level, violation count and up to five recent violations
                        // for one player.
                        return checkXRay(context.getSource(), player);
                    })))
            .then(Commands.m_82127_("suspects")
                .executes(context -> {
                    // Caps the suspect list at 10 names.
                    return showXRaySuspects(context.getSource(), 10);
                }))
            .then(Commands.m_82127_("violations")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(context -> {
                        ServerPlayer player = EntityArgument.m_91474_(context, "player");
                        // Lists stored violations newest first, capped at 20 in
                        // showXRayViolations.
                        return showXRayViolations(context.getSource(), player);
                    })))
            .then(Commands.m_82127_("clear")
                .requires(cs -> cs.m_6761_(3))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(context -> {
                        ServerPlayer player = EntityArgument.m_91474_(context, "player");
                        // Reaching this needs both the root's requires with 2 and this node's
                        // requires with 3; the handler itself does no further role check.
                        return clearXRayData(context.getSource(), player);
                    })))
            .then(Commands.m_82127_("config")
                .then(Commands.m_82127_("toggle")
                    .then(Commands.m_82129_("setting", ConfigSettingArgument.configSetting())
                        .executes(context -> {
                            // The setting text is matched case-insensitively inside
                            // toggleXRayConfig, which rejects anything other than the two known
                            // names.
                            String setting = ConfigSettingArgument.getString(context, "setting");
                            return toggleXRayConfig(context.getSource(), setting);
                        }))))
            .executes(context -> {
                // Bare /xray with no subcommand prints the current configuration instead of
                // scanning anyone.
                return showXRayStatus(context.getSource());
            }));
    }
    
    /**
     * Lists every non-empty entry of f_35974_ with its slot index and count, then every non-empty
     * entry of f_35975_ with durability, then a totals line; returns 0 only when a guard rejects
     * the call.
     */
    private static int checkInventory(CommandSourceStack source, ServerPlayer player) {
        // This PlayerRole check runs after the dispatcher's requires predicate, so a source must
        // pass both to see inventories.
        if (!PlayerRole.isAdmin()) {
            source.m_81352_(Component.m_237113_("§cPermission Denied! Only Owner, Co-Owner, and Admin can view inventories."));
            return 0;
        }
        
        if (player == null) {
            source.m_81352_(Component.m_237113_("Player not found!"));
            return 0;
        }
        
        // The header uses the player's m_7755_ text, the same name string other handlers pass to
        // the util trackers.
        source.m_288197_(() -> Component.m_237113_("§6=== Inventory Check: " + player.m_7755_().getString() + " ==="), true);
        
        // totalItems sums stack counts, not occupied slots: two stacks of 64 and one of 1 give
        // 129.
        int totalItems = 0;
        int emptySlots = 0;
        
        // A stack for which m_41619_ is true only raises emptySlots; every other stack adds its
        // m_41613_ count and gets its own line.
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            // The lambda below needs an effectively final value, and i changes each pass, so the
            // index is copied first.
            final int slotIndex = i;
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            
            if (stack.m_41619_()) {
                emptySlots++;
            } else {
                totalItems += stack.m_41613_();
                source.m_288197_(() -> Component.m_237113_(
                    String.format("§eSlot %d: §f%s x%d", 
                    slotIndex, stack.m_41786_().getString(), stack.m_41613_())
                ), false);
            }
        }
        
        // Check armor
        source.m_288197_(() -> Component.m_237113_("§6--- Armor ---"), false);
        // The second list prints only non-empty entries and does not add to the totals, so armour
        // counts never appear in totalItems or emptySlots.
        for (int i = 0; i < player.m_150109_().f_35975_.size(); i++) {
            final int armorIndex = i;
            ItemStack stack = player.m_150109_().f_35975_.get(i);
            if (!stack.m_41619_()) {
                // Computed outside the lambda so the message shows the value at the time of the
                // check.
                int durability = durabilityPercent(stack);
                source.m_288197_(() -> Component.m_237113_(
                    String.format("§eArmor %d: §f%s (Durability: %d%%)",
                    armorIndex, stack.m_41786_().getString(), durability)
                ), false);
            }
        }
        
        // Copied into finals because the counters were mutated in the loops and the lambda cannot
        // capture them directly.
        final int finalTotalItems = totalItems;
        final int finalEmptySlots = emptySlots;
        source.m_288197_(() -> Component.m_237113_(
            String.format("§6Total Items: §f%d | §6Empty Slots: §f%d", finalTotalItems, finalEmptySlots)
        ), true);
        
        return 1;
    }
    
    /**
     * Durability left in percent; 100 for an item that does not wear out
     */
    public static int durabilityPercent(ItemStack stack) {
        // With m_41776_() at 250 and m_41773_() at 50 the result is (int)(100.0 * 200 / 250) = 80;
        // the cast truncates, so 250 and 1 give 99, not 100; a value of 0 or less for m_41776_
        // avoids the division and yields 100.
        return stack.m_41776_() > 0 ? 
            (int)(100.0 * (stack.m_41776_() - stack.m_41773_()) / stack.m_41776_()) : 100;
    }
    
    /**
     * Lists each non-empty entry of f_35974_ with an enchantment marker; unlike checkInventory it
     * skips empty counting, armour and totals.
     */
    private static int detailedInventory(CommandSourceStack source, ServerPlayer player) {
        if (!PlayerRole.isAdmin()) {
            source.m_81352_(Component.m_237113_("§cPermission Denied! Only Owner, Co-Owner, and Admin can view inventories."));
            return 0;
        }
        
        if (player == null) {
            source.m_81352_(Component.m_237113_("Player not found!"));
            return 0;
        }
        
        source.m_288197_(() -> Component.m_237113_("§6=== Detailed Inventory: " + player.m_7755_().getString() + " ==="), true);
        
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            // Empty stacks are skipped entirely, so slot indices in the output can have gaps.
            if (!stack.m_41619_()) {
                // Built before the lambda so the lambda captures the finished builder rather than
                // the changing loop variables.
                StringBuilder details = new StringBuilder();
                details.append(String.format("§eSlot %d: §f%s x%d", i, stack.m_41786_().getString(), stack.m_41613_()));
                
                // The && short-circuits, so m_41783_ is only consulted when m_41782_ returned
                // true; the marker depends only on the key "Enchantments" being present.
                if (stack.m_41782_() && stack.m_41783_().m_128441_("Enchantments")) {
                    details.append(" §8[ENCHANTED]");
                }
                
                source.m_288197_(() -> Component.m_237113_(details.toString()), false);
            }
        }
        
        return 1;
    }
    
    /**
     * The header repeats the requested count, not the number returned: with 3 stored activities
     * and count 10 it says "Last 10" above 3 entries.
     */
    private static int showRecentActivities(CommandSourceStack source, int count) {
        List<SuspiciousActivity> activities = ActivityTracker.getRecentActivities(count);
        
        // An empty list still counts as success and returns 1, since nothing failed.
        if (activities.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§6No suspicious activities recorded."), true);
            return 1;
        }
        
        source.m_288197_(() -> Component.m_237113_("§6=== Recent Suspicious Activities (Last " + count + ") ==="), true);
        
        // Each activity produces two lines, the item line and then the location and reason line.
        for (SuspiciousActivity activity : activities) {
            source.m_288197_(() -> Component.m_237113_(
                String.format("§e[%s] §f%s - §c%s x%d §f(%s)",
                activity.getFormattedTimestamp(),
                activity.getPlayerName(),
                activity.getItem().m_41786_().getString(),
                activity.getQuantity(),
                activity.getType().getDisplayName())
            ), false);
            
            source.m_288197_(() -> Component.m_237113_(
                String.format("§8Location: %s | Reason: §c%s",
                activity.getLocationString(),
                activity.getReason())
            ), false);
        }
        
        return 1;
    }
    
    /**
     * The violation count in the header comes from a separate tracker call, not from the size of
     * the activity list.
     */
    private static int showPlayerActivities(CommandSourceStack source, String playerName) {
        List<SuspiciousActivity> activities = ActivityTracker.getPlayerActivities(playerName);
        int violations = ActivityTracker.getPlayerViolationCount(playerName);
        
        // The empty check uses the activity list only, so a name with a nonzero violation count
        // but no listed activities still gets the "none found" reply.
        if (activities.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§6No suspicious activities found for " + playerName), true);
            return 1;
        }
        
        source.m_288197_(() -> Component.m_237113_(
            String.format("§6=== Suspicious Activities for %s (%d violations) ===", playerName, violations)
        ), true);
        
        for (SuspiciousActivity activity : activities) {
            source.m_288197_(() -> Component.m_237113_(
                String.format("§e[%s] §c%s x%d §f(%s)",
                activity.getFormattedTimestamp(),
                activity.getItem().m_41786_().getString(),
                activity.getQuantity(),
                activity.getType().getDisplayName())
            ), false);
        }
        
        return 1;
    }
    
    /**
     * Prints at most count names in the order ActivityTracker ranks them, numbering from 1.
     */
    private static int showTopViolators(CommandSourceStack source, int count) {
        List<String> players = ActivityTracker.getPlayersRankedByViolations();
        
        if (players.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§6No violations recorded."), true);
            return 1;
        }
        
        source.m_288197_(() -> Component.m_237113_("§6=== Top Violators ==="), true);
        
        int shown = 0;
        for (String playerName : players) {
            // Stops once count lines are shown: with count 10 and 3 ranked players all 3 print;
            // with 15 players only the first 10 do.
            if (shown >= count) break;
            
            // Copied into a fresh variable because the lambda cannot capture shown, which is
            // incremented after it.
            int currentRank = shown + 1;
            int violationCount = ActivityTracker.getPlayerViolationCount(playerName);
            source.m_288197_(() -> Component.m_237113_(
                String.format("§e#%d §f%s §c- %d violations",
                currentRank,
                playerName,
                violationCount)
            ), false);
            
            shown++;
        }
        
        return 1;
    }
    
    private static int clearActivities(CommandSourceStack source) {
        // The count is read before clearing so the reply can say how many entries were removed.
        int count = ActivityTracker.getTotalActivityCount();
        ActivityTracker.clearActivities();
        source.m_288197_(() -> Component.m_237113_(String.format("§6Cleared %d suspicious activities", count)), true);
        return 1;
    }
    
    /**
     * Converts the role text to a PlayerRole.Role and applies it to the target's display name;
     * only a source whose m_81368_ value passes PlayerRole.isOwner gets this far.
     */
    private static int setPlayerRole(CommandSourceStack source, ServerPlayer target, String roleStr) {
        if (!PlayerRole.isOwner(source.m_81368_())) {
            source.m_81352_(Component.m_237113_("§cPermission Denied! Only the Owner can assign roles."));
            return 0;
        }
        
        if (target == null) {
            source.m_81352_(Component.m_237113_("§cPlayer not found!"));
            return 0;
        }
        
        // Any exception inside this block, from parsing the role or from the later calls, ends in
        // the same invalid-role reply and a 0 result.
        try {
            PlayerRole.Role role = PlayerRole.Role.fromString(roleStr);
            // The role is stored under the target's display-name string, the same key form the tag
            // and quest lookups use.
            PlayerRole.setPlayerRoleAndGrantTag(role, target.m_7755_().getString());
            
            // The target is told first, then the source receives the confirmation.
            target.m_5661_(
                Component.m_237113_(String.format("§6Your role has been set to §f%s§6!", role.getName())), false
            );
            
            source.m_288197_(() -> Component.m_237113_(
                String.format("§6Set §f%s§6's role to §f%s", target.m_7755_().getString(), role.getName())
            ), true);
            
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("§cInvalid role! Valid roles: OWNER, CO_OWNER, ADMIN, MOD, MANAGER, HELPER, TRIAL_MOD, WATCHDOG, PLAYER"));
            return 0;
        }
    }
    
    /**
     * Prints purchasable tags with cost and required item, then earnable tags as free, then a
     * usage hint; both lists come from TagManager on each call.
     */
    private static int showAvailableTags(CommandSourceStack source) {
        source.m_288197_(() -> Component.m_237113_("§6=== Available Tags ==="), true);
        
        source.m_288197_(() -> Component.m_237113_("§e--- Purchasable Tags ---"), false);
        for (Tag tag : TagManager.getPurchasableTags()) {
            source.m_288197_(() -> Component.m_237113_(
                String.format("%s §f- Cost: %d %s | %s",
                tag.getFormattedDisplay(),
                tag.getCost(),
                tag.getRequiredItem(),
                tag.getDescription())
            ), false);
        }
        
        source.m_288197_(() -> Component.m_237113_("§e--- Earnable Tags ---"), false);
        for (Tag tag : TagManager.getEarnableTags()) {
            source.m_288197_(() -> Component.m_237113_(
                String.format("%s §f- Free | %s",
                tag.getFormattedDisplay(),
                tag.getDescription())
            ), false);
        }
        
        source.m_288197_(() -> Component.m_237113_("§6Type /buytag <tagname> to purchase a tag"), true);
        return 1;
    }
    
    /**
     * Checks run in order: unknown tag, already owned, earnable (granted free), counting the
     * required item, rejecting a shortfall, deducting, and finally recording the tag.
     */
    private static int buyTag(CommandSourceStack source, ServerPlayer player, String tagName) {
        Tag tag = TagManager.getTag(tagName);
        
        if (tag == null) {
            source.m_81352_(Component.m_237113_("§cTag not found! Type /tags to see available tags."));
            return 0;
        }
        
        // Ownership is checked before payment, so a player who already owns the tag is never
        // charged again.
        if (TagManager.hasTag(player.m_7755_().getString(), tagName)) {
            source.m_81352_(Component.m_237113_("§cYou already own the " + tag.getName() + " tag!"));
            return 0;
        }
        
        // An earnable tag bought through /buytag is added without checking or taking any items.
        if (tag.isEarnable()) {
            TagManager.addTagToPlayer(player.m_7755_().getString(), tagName);
            source.m_288197_(() -> Component.m_237113_(
                String.format("§6You earned the %s tag!", tag.getFormattedDisplay())
            ), true);
            return 1;
        }
        
        // Check if player has required items
        int requiredCount = 0;
        // Counting happens in a separate pass before any deduction, so a player who falls short
        // loses nothing.
        for (ItemStack slot : player.m_150109_().f_35974_) {
            // Items are matched by comparing m_41720_().toString() with getRequiredItem, ignoring
            // case, so the tag's required-item text must equal that string form.
            if (!slot.m_41619_() && slot.m_41720_().toString().equalsIgnoreCase(tag.getRequiredItem())) {
                requiredCount += slot.m_41613_();
            }
        }
        
        // With cost 10 and matching stacks of 6 and 8, requiredCount is 14 and the purchase
        // continues; with only the stack of 6 it stops here.
        if (requiredCount < tag.getCost()) {
            source.m_81352_(Component.m_237113_(
                String.format("§cInsufficient funds! You need %d %s but only have %d",
                tag.getCost(), tag.getRequiredItem(), requiredCount)
            ));
            return 0;
        }
        
        // Deduct items
        int toDeduct = tag.getCost();
        // The loop ends as soon as toDeduct reaches 0; for cost 10 over stacks of 6 and 8 it takes
        // 6 and then 4, leaving 4 in the second stack.
        for (int i = 0; i < player.m_150109_().f_35974_.size() && toDeduct > 0; i++) {
            ItemStack slot = player.m_150109_().f_35974_.get(i);
            if (!slot.m_41619_() && slot.m_41720_().toString().equalsIgnoreCase(tag.getRequiredItem())) {
                // Taking the smaller of stack size and remaining cost keeps a stack from being
                // reduced by more than it holds.
                int amount = Math.min(slot.m_41613_(), toDeduct);
                slot.m_41774_(amount);
                toDeduct -= amount;
            }
        }
        
        // The tag is recorded only after deduction has run, so a successful reply always follows
        // payment.
        TagManager.addTagToPlayer(player.m_7755_().getString(), tagName);
        source.m_288197_(() -> Component.m_237113_(
            String.format("§6You purchased the %s tag for %d %s!",
            tag.getFormattedDisplay(), tag.getCost(), tag.getRequiredItem())
        ), true);
        
        return 1;
    }
    
    /**
     * Reads the sender's tag objects by display name; an empty list returns 1 with a hint rather
     * than an error.
     */
    private static int viewPlayerTags(CommandSourceStack source, ServerPlayer player) {
        List<Tag> tags = TagManager.getPlayerTagObjects(player.m_7755_().getString());
        
        if (tags.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§6You don't have any tags yet! Type /tags to see available ones."), true);
            return 1;
        }
        
        source.m_288197_(() -> Component.m_237113_("§6=== Your Tags ==="), true);
        for (Tag tag : tags) {
            source.m_288197_(() -> Component.m_237113_(tag.getFormattedDisplay()), false);
        }
        
        return 1;
    }
    
    /**
     * Adds a tag to the target without any payment, for sources whose m_81368_ value passes
     * PlayerRole.isOwner.
     */
    private static int grantTag(CommandSourceStack source, ServerPlayer target, String tagName) {
        if (!PlayerRole.isOwner(source.m_81368_())) {
            source.m_81352_(Component.m_237113_("§cPermission Denied! Only the Owner can grant tags."));
            return 0;
        }
        
        Tag tag = TagManager.getTag(tagName);
        if (tag == null) {
            source.m_81352_(Component.m_237113_("§cTag not found!"));
            return 0;
        }
        
        // A duplicate grant is rejected with 0 instead of being silently repeated.
        if (TagManager.hasTag(target.m_7755_().getString(), tagName)) {
            source.m_81352_(Component.m_237113_(
                String.format("§c%s already has the %s tag!", target.m_7755_().getString(), tag.getName())
            ));
            return 0;
        }
        
        // The tag is added before either message, so the replies always describe a change already
        // made.
        TagManager.addTagToPlayer(target.m_7755_().getString(), tagName);
        source.m_288197_(() -> Component.m_237113_(
            String.format("§6Granted %s the %s tag", target.m_7755_().getString(), tag.getFormattedDisplay())
        ), true);
        
        // The target gets a separate notice, so they learn of the grant even though they did not
        // issue the command.
        target.m_5661_(
            Component.m_237113_(String.format("§6An admin granted you the %s tag!", tag.getFormattedDisplay())), false
        );
        
        return 1;
    }
    
    /**
     * Lists every quest's name and description, followed by a hint pointing to /myquests.
     */
    private static int showAllQuests(CommandSourceStack source) {
        source.m_288197_(() -> Component.m_237113_("§6=== Available Quests ==="), true);
        
        for (Quest quest : QuestTracker.getAllQuests()) {
            source.m_288197_(() -> Component.m_237113_(
                String.format("§e%s §f- %s",
                quest.getQuestName(),
                quest.getDescription())
            ), false);
        }
        
        source.m_288197_(() -> Component.m_237113_("§6Type /myquests to see your progress"), true);
        return 1;
    }
    
    /**
     * Shows completed quests first, then in-progress quests with their current progress, and a
     * fallback line only when both lists are empty.
     */
    private static int showPlayerQuests(CommandSourceStack source, ServerPlayer player) {
        String playerName = player.m_7755_().getString();
        List<Quest> incompleteQuests = QuestTracker.getIncompleteQuests(playerName);
        List<Quest> completedQuests = QuestTracker.getCompletedQuests(playerName);
        
        source.m_288197_(() -> Component.m_237113_("§6=== Your Quest Progress ==="), true);
        
        if (!completedQuests.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§a--- Completed Quests ---"), false);
            // Completed entries show the reward tag's formatted display instead of a progress
            // figure.
            for (Quest quest : completedQuests) {
                source.m_288197_(() -> Component.m_237113_(
                    String.format("\u00a7a\u2713 %s - %s",
                    quest.getQuestName(),
                    quest.getRewardTag().getFormattedDisplay())
                ), false);
            }
        }
        
        if (!incompleteQuests.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§e--- In Progress ---"), false);
            for (Quest quest : incompleteQuests) {
                // Progress is looked up per quest by id, and the formatted text is built outside
                // the lambda so it uses the value read here.
                long progress = QuestTracker.getQuestProgress(playerName, quest.getQuestId());
                String formatted = quest.getFormattedProgress(progress);
                source.m_288197_(() -> Component.m_237113_(
                    String.format("§e%s: %s",
                    quest.getQuestName(),
                    formatted)
                ), false);
            }
        }
        
        // Both lists must be empty for the fallback; having either kind of quest suppresses it.
        if (incompleteQuests.isEmpty() && completedQuests.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§6No quests found. Type /quests to see available quests."), false);
        }
        
        return 1;
    }
    
    /**
     * Resolves the quest by name, then shows its fixed details and either a completed marker or
     * the player's formatted progress.
     */
    private static int showQuestDetails(CommandSourceStack source, ServerPlayer player, String questName) {
        Quest quest = QuestTracker.getQuest(questName);
        
        if (quest == null) {
            source.m_81352_(Component.m_237113_("§cQuest not found! Type /quests to see available quests."));
            return 0;
        }
        
        String playerName = player.m_7755_().getString();
        // Progress is fetched even for completed quests but is only printed when the quest is not
        // completed.
        long progress = QuestTracker.getQuestProgress(playerName, quest.getQuestId());
        boolean completed = QuestTracker.isQuestCompleted(playerName, quest.getQuestId());
        
        source.m_288197_(() -> Component.m_237113_("§6=== " + quest.getQuestName() + " ==="), true);
        source.m_288197_(() -> Component.m_237113_("§eDescription: §f" + quest.getDescription()), false);
        source.m_288197_(() -> Component.m_237113_("§eType: §f" + quest.getType().getDisplayName()), false);
        source.m_288197_(() -> Component.m_237113_("§eTarget: §f" + quest.getTargetAmount()), false);
        source.m_288197_(() -> Component.m_237113_("§eReward: " + quest.getRewardTag().getFormattedDisplay()), false);
        
        if (completed) {
            source.m_288197_(() -> Component.m_237113_("\u00a7a\u2713 COMPLETED!"), false);
        } else {
            source.m_288197_(() -> Component.m_237113_("§eYour Progress: §f" + quest.getFormattedProgress(progress)), false);
        }
        
        return 1;
    }
    
    /**
     * Reports one player's suspicion level on a 0 to 100 display scale, the violation count, a
     * warning at the configured threshold, and up to five recent violations.
     */
    private static int checkXRay(CommandSourceStack source, ServerPlayer player) {
        String playerName = player.m_7755_().getString();
        int suspicionLevel = XRayDetector.getSuspicionLevel(playerName);
        int violations = XRayDetector.getViolationCount(playerName);
        
        // Three colour bands: below 30, 30 to 69, and 70 or more; a level of 45 gets the middle
        // colour.
        String levelColor = suspicionLevel < 30 ? "§a" : suspicionLevel < 70 ? "§e" : "§c";
        
        source.m_288197_(() -> Component.m_237113_("§6=== XRay Scan for " + playerName + " ==="), true);
        source.m_288197_(() -> Component.m_237113_(String.format("§6Suspicion Level: %s%d§6/100", levelColor, suspicionLevel)), false);
        source.m_288197_(() -> Component.m_237113_(String.format("§6Total Violations: §f%d", violations)), false);
        
        // The warning line uses XRayConfig.SUSPICION_THRESHOLD, which is independent of the colour
        // bands above, so colour and warning can disagree.
        if (suspicionLevel >= XRayConfig.SUSPICION_THRESHOLD) {
            source.m_288197_(() -> Component.m_237113_("\u00a7c\u26a0 WARNING: Player is suspected of using XRay!"), false);
        }
        
        // Recent violations are only requested when the count is positive, capped at 5.
        if (violations > 0) {
            source.m_288197_(() -> Component.m_237113_("§eRecent Violations:"), false);
            List<XRayDetector.XRayViolation> recentViolations = XRayDetector.getRecentViolations(playerName, 5);
            for (XRayDetector.XRayViolation v : recentViolations) {
                source.m_288197_(() -> Component.m_237113_(
                    String.format("§8[%s] §f%s: §c%s",
                    v.getFormattedTimestamp(),
                    v.type,
                    v.details)
                ), false);
            }
        }
        
        return 1;
    }
    
    /**
     * Lists up to count suspects with rank, suspicion level and violation count, each re-read from
     * XRayDetector per name.
     */
    private static int showXRaySuspects(CommandSourceStack source, int count) {
        List<String> suspects = XRayDetector.getTopSuspects(count);
        
        if (suspects.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§6No xray suspects recorded."), true);
            return 1;
        }
        
        source.m_288197_(() -> Component.m_237113_("§6=== Known XRay Suspects (Top " + count + ") ==="), true);
        
        int rank = 1;
        for (String playerName : suspects) {
            // Copied so the lambda captures this row's rank rather than the counter that is
            // incremented afterwards.
            int currentRank = rank;
            int suspicionLevel = XRayDetector.getSuspicionLevel(playerName);
            int violations = XRayDetector.getViolationCount(playerName);
            // Only two colours here, split at 70, unlike the three bands in checkXRay.
            String color = suspicionLevel < 70 ? "§e" : "§c";
            
            source.m_288197_(() -> Component.m_237113_(
                String.format("§e#%d §f%s %s(Suspicion: %d/100, Violations: %d)§r",
                currentRank,
                playerName,
                color,
                suspicionLevel,
                violations)
            ), false);
            rank++;
        }
        
        return 1;
    }
    
    /**
     * Prints the total stored violations in the header, then lists at most 20 of them.
     */
    private static int showXRayViolations(CommandSourceStack source, ServerPlayer player) {
        String playerName = player.m_7755_().getString();
        List<XRayDetector.XRayViolation> violations = XRayDetector.getViolations(playerName);
        
        if (violations.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§6No violations found for " + playerName), true);
            return 1;
        }
        
        source.m_288197_(() -> Component.m_237113_(
            String.format("§6=== XRay Violations for %s (%d total) ===", playerName, violations.size())
        ), true);
        
        // Newest first, at most 20
        int shown = 0;
        // Walks backwards from the last index; with 25 violations it prints indices 24 down to 5
        // and stops when shown reaches 20.
        for (int i = violations.size() - 1; i >= 0 && shown < 20; i--, shown++) {
            XRayDetector.XRayViolation v = violations.get(i);
            source.m_288197_(() -> Component.m_237113_(
                String.format("§8[%s] §f%s: §c%s",
                v.getFormattedTimestamp(),
                v.type,
                v.details)
            ), false);
        }
        
        return 1;
    }
    
    /**
     * Removes the player's stored xray data; the only gate is the requires 3 predicate on the
     * clear node, with no role check in this method.
     */
    private static int clearXRayData(CommandSourceStack source, ServerPlayer player) {
        String playerName = player.m_7755_().getString();
        XRayDetector.clearViolations(playerName);
        source.m_288197_(() -> Component.m_237113_(
            String.format("§6Cleared XRay data for §f%s", playerName)
        ), true);
        return 1;
    }
    
    /**
     * Records a warning under the target's display name with the source's m_81368_ value as
     * moderator, confirms it to the source, and messages the target only when notify is true.
     */
    private static int warnPlayer(CommandSourceStack source, ServerPlayer target, String reason, boolean notify) {
        String moderator = source.m_81368_();
        String playerName = target.m_7755_().getString();
        
        // The warning is stored before any message, so a silent warning is recorded exactly like a
        // notified one.
        WarningManager.addWarning(moderator, playerName, reason);
        
        source.m_288197_(() -> Component.m_237113_(
            String.format("§6Warning issued to %s: §f%s", playerName, reason)
        ), true);
        
        // notify is false on the "silent" branch and true on the plain reason branch.
        if (notify) {
            target.m_213846_(
                Component.m_237113_(String.format("§cYou have been warned by %s: %s", moderator, reason))
            );
        }
        
        return 1;
    }
    
    /**
     * Lists every stored warning for the player with timestamp, reason and moderator; an empty
     * list returns 1 with a "none found" line.
     */
    private static int showWarnings(CommandSourceStack source, ServerPlayer player) {
        String playerName = player.m_7755_().getString();
        List<WarningManager.Warning> warnings = WarningManager.getWarnings(playerName);
        
        if (warnings.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§6No warnings found for " + playerName), true);
            return 1;
        }
        
        source.m_288197_(() -> Component.m_237113_(
            String.format("§6=== Warnings for %s (%d) ===", playerName, warnings.size())
        ), true);
        
        for (WarningManager.Warning w : warnings) {
            source.m_288197_(() -> Component.m_237113_(
                String.format("§8[%s] §e%s §6(%s)",
                w.getFormattedTimestamp(),
                w.getReason(),
                w.getModerator())
            ), false);
        }
        
        return 1;
    }
    
    /**
     * Reads the static XRayConfig fields directly at call time, so the output reflects any toggle
     * made earlier in the same process.
     */
    private static int showXRayStatus(CommandSourceStack source) {
        String status = XRayConfig.ENABLE_XRAY_DETECTION ? "\u00a7a\u2713 ENABLED" : "\u00a7c\u2717 DISABLED";
        
        source.m_288197_(() -> Component.m_237113_("§6=== XRay Detection Status ==="), true);
        source.m_288197_(() -> Component.m_237113_("§6Detection: " + status), false);
        source.m_288197_(() -> Component.m_237113_(String.format("§6Suspicion Threshold: §f%d/100", XRayConfig.SUSPICION_THRESHOLD)), false);
        source.m_288197_(() -> Component.m_237113_(String.format("§6Hide Ores from Suspected: %s", 
            XRayConfig.HIDE_ORES_FROM_SUSPECTED ? "\u00a7a\u2713 YES" : "\u00a7c\u2717 NO")), false);
        source.m_288197_(() -> Component.m_237113_("§6Type /xray suspects to view suspects"), false);
        source.m_288197_(() -> Component.m_237113_("§6Type /xray check <player> for detailed scan"), false);
        
        return 1;
    }
    
    /**
     * Flips one boolean field in XRayConfig in place, so two toggles of the same setting restore
     * it; only a source whose m_81368_ value passes PlayerRole.isOwner may do so.
     */
    private static int toggleXRayConfig(CommandSourceStack source, String setting) {
        if (!PlayerRole.isOwner(source.m_81368_())) {
            source.m_81352_(Component.m_237113_("§cPermission Denied! Only Owner can change XRay config."));
            return 0;
        }
        
        try {
            // Lower-casing first lets "Detection" or "HIDEORES" match the same cases as their
            // lowercase forms.
            switch (setting.toLowerCase()) {
                case "detection":
                    XRayConfig.ENABLE_XRAY_DETECTION = !XRayConfig.ENABLE_XRAY_DETECTION;
                    source.m_288197_(() -> Component.m_237113_(
                        String.format("§6XRay Detection: %s", 
                        XRayConfig.ENABLE_XRAY_DETECTION ? "\u00a7a\u2713 ENABLED" : "\u00a7c\u2717 DISABLED")
                    ), true);
                    break;
                case "hideores":
                    XRayConfig.HIDE_ORES_FROM_SUSPECTED = !XRayConfig.HIDE_ORES_FROM_SUSPECTED;
                    source.m_288197_(() -> Component.m_237113_(
                        String.format("§6Hide Ores from Suspected: %s",
                        XRayConfig.HIDE_ORES_FROM_SUSPECTED ? "\u00a7a\u2713 YES" : "\u00a7c\u2717 NO")
                    ), true);
                    break;
                // Unknown names return 0 without changing any field.
                default:
                    source.m_81352_(Component.m_237113_("§cUnknown setting! Valid: detection, hideores"));
                    return 0;
            }
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("§cError toggling setting: " + e.getMessage()));
            return 0;
        }
    }
}
