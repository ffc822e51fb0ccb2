// Stand-in for Minecraft (not served by any registry here): a block's coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
