// Stand-in for Minecraft (not served by any registry here): a container backed by a list, such as a chest's.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    public final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        items = NonNullList.withSize(size, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }
}
