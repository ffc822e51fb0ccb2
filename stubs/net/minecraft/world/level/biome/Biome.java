// Stand-in for Minecraft (not served by any registry here): a biome, known here only by its key.
package net.minecraft.world.level.biome;

public class Biome {
}
