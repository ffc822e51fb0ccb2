// Stand-in for Minecraft (not served by any registry here): the blocks the mod names, and every other block
// by its registry path.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

public class Blocks {
    private static final Map<String, Block> BY_PATH = new HashMap<>();
    /** SAND */
    public static final Block f_49992_ = byPath("sand");
    /** RED_SAND */
    public static final Block f_49993_ = byPath("red_sand");
    /** DIAMOND_ORE */
    public static final Block f_50089_ = byPath("diamond_ore");
    /** DEEPSLATE_DIAMOND_ORE */
    public static final Block f_152474_ = byPath("deepslate_diamond_ore");
    /** ANCIENT_DEBRIS */
    public static final Block f_50722_ = byPath("ancient_debris");

    public static Block byPath(String path) {
        return BY_PATH.computeIfAbsent(path, Block::new);
    }
}
