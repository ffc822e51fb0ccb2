// Stand-in for Forge (not served by any registry here): a block is broken or placed.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final BlockState state;

    /**
     * Takes only the block state, while Forge's BlockEvent also carries the level and the block
     * position.
     */
    public BlockEvent(BlockState state) {
        this.state = state;
    }

    public BlockState getState() {
        return state;
    }

    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(BlockState state, Player player) {
            super(state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }

    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;

        /**
         * Takes the placed state directly, while Forge builds it from a block snapshot and also
         * records the block placed against.
         */
        public EntityPlaceEvent(BlockState placedBlock, Entity entity) {
            super(placedBlock);
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }

        public BlockState getPlacedBlock() {
            return getState();
        }
    }
}
