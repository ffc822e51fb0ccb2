// Stand-in for Minecraft (not served by any registry here): something that holds item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    /** getContainerSize() */
    int m_6643_();

    /** getItem(slot) */
    ItemStack m_8020_(int slot);
}
