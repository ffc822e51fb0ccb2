// Stand-in for Minecraft (not served by any registry here): the key of a registry entry.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    /** location() */
    public ResourceLocation m_135782_() {
        return location;
    }
}
