// Stand-in for Minecraft (not served by any registry here): a stack of items, with wear, an optional custom
// name and an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

import java.util.Arrays;
import java.util.stream.Collectors;

public class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;
    private int maxDamage;
    private CompoundTag tag;
    private Component hoverName;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty() */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    /** getCount() */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** getHoverName(): the custom name, else the item's name, e.g. "Diamond Sword" */
    public Component m_41786_() {
        return hoverName != null ? hoverName : Component.m_237113_(Arrays.stream(item.toString().split("_"))
                .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" ")));
    }

    /** getMaxDamage(): 0 for items that do not wear out */
    public int m_41776_() {
        return maxDamage;
    }

    /** getDamageValue() */
    public int m_41773_() {
        return damage;
    }

    public void setWear(int damage, int maxDamage) {
        this.damage = damage;
        this.maxDamage = maxDamage;
    }

    /** hasTag() */
    public boolean m_41782_() {
        return tag != null;
    }

    /** getTag() */
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** getItem() */
    public Item m_41720_() {
        return item;
    }

    /** isEdible() */
    public boolean m_41614_() {
        return item.isEdible();
    }

    /** 1 for items that wear out, else 64 */
    public int getMaxStackSize() {
        return maxDamage > 0 ? 1 : 64;
    }

    /** shrink(n) */
    public void m_41774_(int n) {
        count -= n;
    }

    /** setCount(n) */
    public void m_41764_(int n) {
        count = n;
    }

    /** copy() */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.setWear(damage, maxDamage);
        copy.tag = tag;
        copy.hoverName = hoverName;
        return copy;
    }

    /** setHoverName(name) */
    public ItemStack m_41714_(Component name) {
        hoverName = name;
        return this;
    }
}
