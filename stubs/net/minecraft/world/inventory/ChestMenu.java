// Stand-in for Minecraft (not served by any registry here): the menu of an open chest.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(Container container) {
        this.container = container;
    }

    /** getContainer() */
    public Container m_39261_() {
        return container;
    }
}
