// Stand-in for Minecraft (not served by any registry here): something in the world, with a name and a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class Entity {
    private final String name;
    private final MinecraftServer server;
    private double x;
    private double y = 64;
    private double z;

    public Entity(String name, MinecraftServer server) {
        this.name = name;
        this.server = server;
    }

    /** getName() */
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /** getServer(): null on the client */
    public MinecraftServer m_20194_() {
        return server;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** blockPosition() */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
