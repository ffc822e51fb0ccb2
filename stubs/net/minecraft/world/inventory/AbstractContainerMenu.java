// Stand-in for Minecraft (not served by any registry here): the menu behind an open container screen.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
}
