/*
 * Turns player actions on the server into quest progress. Block breaks, block placements, finished
 * item uses, ender-pearl teleports and per-tick movement each name a quest type and an amount.
 * addProgress then adds that amount to every quest of that type through QuestTracker. Movement
 * keeps per-player state in the movement map across ticks: the first tick only records a position,
 * and later ticks add the straight-line distance since the last tick, counting whole blocks and
 * keeping the fraction.
 */
package com.example.minecraftmod.event;

import com.example.minecraftmod.util.Quest;
import com.example.minecraftmod.util.QuestTracker;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds quest progress on the server from what players do
 */
@Mod.EventBusSubscriber(modid = "minecraftmod")
public class QuestProgressEvents {

    /**
     * Each player's position at the last tick, and the distances not yet counted: [x, y, z, walked, glided]
     */
    private static final Map<String, double[]> movement = new HashMap<>();

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        String playerName = event.getPlayer().m_7755_().getString();
        addProgress(playerName, Quest.QuestType.BLOCKS_BROKEN, 1);
        Block block = event.getState().m_60734_();
        // Either of these two blocks also counts toward SAND_BLOCKS_BROKEN quests, on top of the
        // BLOCKS_BROKEN point every break gets.
        if (block == Blocks.f_49992_ || block == Blocks.f_49993_) {
            addProgress(playerName, Quest.QuestType.SAND_BLOCKS_BROKEN, 1);
        }
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Only placements by a server player count; blocks placed by other entities add nothing.
        if (event.getEntity() instanceof ServerPlayer player) {
            addProgress(player.m_7755_().getString(), Quest.QuestType.BLOCKS_PLACED, 1);
        }
    }

    @SubscribeEvent
    public static void onItemEaten(LivingEntityUseItemEvent.Finish event) {
        // Counts only when the finished stack passes this item check, so other items that are used
        // to the end are ignored.
        if (event.getEntity() instanceof ServerPlayer player && event.getItem().m_41614_()) {
            addProgress(player.m_7755_().getString(), Quest.QuestType.ITEMS_EATEN, 1);
        }
    }

    @SubscribeEvent
    public static void onEnderPearl(EntityTeleportEvent.EnderPearl event) {
        addProgress(event.getPlayer().m_7755_().getString(), Quest.QuestType.ENDER_PEARL_USED, 1);
    }

    /**
     * Counts whole blocks moved since the last tick; fractions carry over to the next tick.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase, and only for server players, so the client's copy
        // of the player never adds distance.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;

        String playerName = player.m_7755_().getString();
        double[] last = movement.get(playerName);
        double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();
        // With no earlier position there is nothing to measure from, so this tick only stores the
        // start and zeroed counters.
        if (last == null) {
            movement.put(playerName, new double[] {x, y, z, 0, 0});
            return;
        }
        // Euclidean distance in all three axes, so falling and climbing count as well as walking.
        double moved = Math.sqrt((x - last[0]) * (x - last[0]) + (y - last[1]) * (y - last[1]) + (z - last[2]) * (z - last[2]));
        last[0] = x;
        last[1] = y;
        last[2] = z;
        last[3] += moved;
        // Distance moved while this player check holds also goes to the separate glided counter.
        if (player.m_21255_()) {
            last[4] += moved;
        }
        // Only the whole part is sent, and what was added is subtracted. For example, 2.7 sends 2
        // and leaves 0.7; at 0.7 the cast gives 0, addProgress returns 0 and the fraction waits
        // for the next tick.
        last[3] -= addProgress(playerName, Quest.QuestType.DISTANCE_TRAVELED, (long) last[3]);
        last[4] -= addProgress(playerName, Quest.QuestType.ELYTRA_FLIGHT_DISTANCE, (long) last[4]);
    }

    /**
     * Adds the amount to every quest of the type; returns what was added
     */
    private static long addProgress(String playerName, Quest.QuestType type, long amount) {
        // Returning 0 makes the caller subtract nothing, so fractions below one block keep
        // accumulating.
        if (amount <= 0) return 0;
        // Several quests may share a type and each gets the full amount. If no quest matches, the
        // amount is still returned as added, so the caller drops it from its counter.
        for (Quest quest : QuestTracker.getAllQuests()) {
            if (quest.getType() == type) {
                QuestTracker.addQuestProgress(playerName, quest.getQuestId(), amount);
            }
        }
        return amount;
    }
}
