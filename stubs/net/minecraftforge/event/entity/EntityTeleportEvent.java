// Stand-in for Forge (not served by any registry here): an entity teleports; EnderPearl when a thrown pearl lands.
package net.minecraftforge.event.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class EntityTeleportEvent extends Event {
    public static class EnderPearl extends EntityTeleportEvent {
        private final ServerPlayer player;

        public EnderPearl(ServerPlayer player) {
            this.player = player;
        }

        public ServerPlayer getPlayer() {
            return player;
        }
    }
}
