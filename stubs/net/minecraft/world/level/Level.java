// Stand-in for Minecraft (not served by any registry here): a world. The whole stand-in world is one biome.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class Level {
    private Holder<Biome> biome;

    public Level() {
        setBiome("plains");
    }

    public void setBiome(String name) {
        biome = new Holder<>(new ResourceKey<>(new ResourceLocation("minecraft", name)));
    }

    /** getBiome(pos) */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }
}
