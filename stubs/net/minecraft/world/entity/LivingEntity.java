// Stand-in for Minecraft (not served by any registry here): a living entity, which may glide with an elytra.
package net.minecraft.world.entity;

import net.minecraft.server.MinecraftServer;

public class LivingEntity extends Entity {
    private boolean fallFlying;

    public LivingEntity(String name, MinecraftServer server) {
        super(name, server);
    }

    /** isFallFlying() */
    public boolean m_21255_() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }
}
