// Stand-in for Minecraft (not served by any registry here): an item's extra data, reduced to the keys it holds.
package net.minecraft.nbt;

import java.util.HashSet;
import java.util.Set;

public class CompoundTag {
    private final Set<String> keys = new HashSet<>();

    public void putKey(String key) {
        keys.add(key);
    }

    /** contains(key) */
    public boolean m_128441_(String key) {
        return keys.contains(key);
    }
}
