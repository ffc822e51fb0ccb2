// Stand-in for Minecraft (not served by any registry here): a block kind, named by its registry path.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String path;

    public Block(String path) {
        this.path = path;
    }

    public BlockState defaultBlockState() {
        return new BlockState(this);
    }

    @Override
    public String toString() {
        return path;
    }
}
