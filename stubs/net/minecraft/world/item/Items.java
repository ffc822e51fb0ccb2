// Stand-in for Minecraft (not served by any registry here): the items the mod names.
package net.minecraft.world.item;

public class Items {
    /** NAME_TAG */
    public static final Item f_42656_ = new Item("name_tag");
}
