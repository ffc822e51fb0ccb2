// Stand-in for Minecraft (not served by any registry here): a registry entry, known by its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;

public class Holder<T> {
    private final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }

    /** unwrapKey() */
    public Optional<ResourceKey<T>> m_203543_() {
        return Optional.of(key);
    }
}
