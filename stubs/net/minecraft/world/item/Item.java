// Stand-in for Minecraft (not served by any registry here): an item kind, named by its registry path.
package net.minecraft.world.item;

import java.util.Set;

public class Item {
    private static final Set<String> FOODS = Set.of("apple", "baked_potato", "beef", "bread", "carrot",
            "cooked_beef", "cooked_chicken", "cooked_porkchop", "cookie", "golden_apple", "melon_slice");
    private final String path;

    public Item(String path) {
        this.path = path;
    }

    public boolean isEdible() {
        return FOODS.contains(path);
    }

    @Override
    public String toString() {
        return path;
    }
}
