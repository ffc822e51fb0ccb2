package com.example.minecraftmod.event;

import com.example.minecraftmod.util.ActivityTracker;
import com.example.minecraftmod.util.SuspiciousActivity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Monitors chest interactions
 * Tracks large transactions and valuable item movements
 */
@Mod.EventBusSubscriber(modid = "minecraftmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ChestActivityMonitor {

    // Track what's in the chest when opened to compare changes
    private static final Map<String, int[]> snapshotOnOpen = new HashMap<>();
    /**
     * Both maps are keyed by the player's name string, so opening a second chest before closing
     * the first replaces the earlier snapshot.
     */
    private static final Map<String, ItemStack[]> itemSnapshotOnOpen = new HashMap<>();

    /**
     * When player opens a chest, take a "snapshot" of what's in it
     */
    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        // event.getEntity() returns Player, but we need ServerPlayer
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Only chest menus are tracked
        if (!(event.getContainer() instanceof ChestMenu chestMenu)) return;

        String playerName = player.m_7755_().getString();

        // Take snapshot of current chest contents
        int containerSize = chestMenu.m_39261_().m_6643_();
        // Indexed by slot. Both arrays take the container's size at open time, which the close
        // handler uses for its bounds.
        int[] counts = new int[containerSize];
        ItemStack[] items = new ItemStack[containerSize];

        // Record all container slots
        for (int i = 0; i < containerSize; i++) {
            ItemStack stack = chestMenu.m_39261_().m_8020_(i);
            counts[i] = stack.m_41613_();
            // Store copy of actual items
            // Use empty stack instead of null to avoid NPE during comparison
            items[i] = stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_();
        }

        // Written together here and removed together on close, so for a player either both
        // snapshots exist or neither does.
        snapshotOnOpen.put(playerName, counts);
        itemSnapshotOnOpen.put(playerName, items);
    }

    /**
     * When player closes the chest, check what changed
     */
    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        // event.getEntity() returns Player, but we need ServerPlayer
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Only chest menus are tracked
        if (!(event.getContainer() instanceof ChestMenu chestMenu)) return;

        String playerName = player.m_7755_().getString();

        // remove() consumes the snapshot, so each open is compared at most once and a close
        // without a matching open is ignored.
        int[] before = snapshotOnOpen.remove(playerName);
        ItemStack[] itemsBefore = itemSnapshotOnOpen.remove(playerName);
        if (before == null || itemsBefore == null) return;  // Didn't have a proper snapshot

        // Use minimum size to avoid ArrayIndexOutOfBounds if chest size changed
        int size = Math.min(before.length, chestMenu.m_39261_().m_6643_());

        // Track deposits and withdrawals
        int totalDeposited = 0;
        int totalWithdrawn = 0;
        ItemStack biggestDeposit = ItemStack.f_41583_;
        ItemStack biggestWithdrawal = ItemStack.f_41583_;

        // Compare each slot's count between opening and closing
        for (int i = 0; i < size; i++) {
            ItemStack current = chestMenu.m_39261_().m_8020_(i);
            // Only counts are compared, so a slot whose item type changes while its count stays
            // equal adds nothing to either total. E.g. 10 at open and 42 at close is a deposit of
            // 32.
            int countDiff = current.m_41613_() - before[i];

            // Track deposits (items added to chest)
            if (countDiff > 0) {
                totalDeposited += countDiff;
                if (biggestDeposit.m_41619_() || countDiff > biggestDeposit.m_41613_()) {
                    biggestDeposit = current.m_41777_();
                    // Keeps one stack for the slot with the largest single change, sized to that
                    // change rather than to the slot's full count.
                    biggestDeposit.m_41764_(countDiff);
                }
            }
            // Track withdrawals (items taken from chest)
            else if (countDiff < 0) {
                int withdrawn = Math.abs(countDiff);
                totalWithdrawn += withdrawn;
                // itemsBefore[i] could be EMPTY if slot was empty at snapshot
                ItemStack itemToUse = itemsBefore[i].m_41619_() ? current : itemsBefore[i];
                if (biggestWithdrawal.m_41619_() || withdrawn > biggestWithdrawal.m_41613_()) {
                    biggestWithdrawal = itemToUse.m_41777_();
                    biggestWithdrawal.m_41764_(withdrawn);
                }
            }
        }

        // Check for suspicious deposit patterns
        if (totalDeposited > 0 && !biggestDeposit.m_41619_()) {
            // Value is judged from the largest single-slot deposit only, while the count check
            // uses the total over all slots. One close can record both activities.
            int itemValue = estimateItemValue(biggestDeposit);

            // Large number of items (more than a stack)
            if (totalDeposited > 64) {
                // Strictly more than 64, so a total of exactly 64 is not recorded.
                ActivityTracker.recordActivity(new SuspiciousActivity(
                    playerName,
                    biggestDeposit,
                    totalDeposited,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SuspiciousActivity.ActivityType.CHEST_LARGE_DEPOSIT,
                    "Deposited " + totalDeposited + " items (more than one stack)"
                ));
            }

            // High value items
            if (itemValue > 1000) {
                ActivityTracker.recordActivity(new SuspiciousActivity(
                    playerName,
                    biggestDeposit,
                    totalDeposited,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SuspiciousActivity.ActivityType.VALUABLE_TRANSFER,
                    "Valuable item deposited (estimated value: " + itemValue + ")"
                ));
            }
        }

        // Check for suspicious withdrawal patterns
        if (totalWithdrawn > 0 && !biggestWithdrawal.m_41619_()) {
            int itemValue = estimateItemValue(biggestWithdrawal);

            // Large number of items (more than a stack)
            if (totalWithdrawn > 64) {
                ActivityTracker.recordActivity(new SuspiciousActivity(
                    playerName,
                    biggestWithdrawal,
                    totalWithdrawn,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SuspiciousActivity.ActivityType.CHEST_LARGE_DEPOSIT,  // Reuse same type
                    "Withdrew " + totalWithdrawn + " items (more than one stack)"
                ));
            }

            // High value items
            if (itemValue > 1000) {
                ActivityTracker.recordActivity(new SuspiciousActivity(
                    playerName,
                    biggestWithdrawal,
                    totalWithdrawn,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SuspiciousActivity.ActivityType.VALUABLE_TRANSFER,
                    "Valuable item withdrawn (estimated value: " + itemValue + ")"
                ));
            }
        }
    }

    /**
     * Simple estimation of item value based on rarity
     */
    private static int estimateItemValue(ItemStack item) {
        // Checks run in order and match substrings, so a name containing both gold and enchanted
        // gets 800. Only the 2000 tier exceeds the 1000 threshold the callers use.
        String itemName = item.m_41720_().toString().toLowerCase();

        // High value items
        if (itemName.contains("diamond") || itemName.contains("netherite")) {
            return 2000;
        }
        if (itemName.contains("gold") || itemName.contains("emerald")) {
            return 800;
        }
        if (itemName.contains("iron")) {
            return 200;
        }
        // Enchanted items
        if (itemName.contains("enchanted")) {
            return 500;
        }

        // Default value for common items
        return 10;
    }
}
