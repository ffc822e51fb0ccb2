// Stand-in for Minecraft (not served by any registry here): a player with an inventory; messages shown to
// the player are printed, one line each.
package net.minecraft.world.entity.player;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    private final Inventory inventory;

    public Player(String name, MinecraftServer server, Inventory inventory) {
        super(name, server);
        this.inventory = inventory;
    }

    /** getInventory() */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getMainHandItem(): the selected hotbar slot, here always slot 0 */
    public ItemStack m_21205_() {
        return inventory.f_35974_.get(0);
    }

    /** displayClientMessage(message, actionBar) */
    public void m_5661_(Component message, boolean actionBar) {
        Main.show("[" + m_7755_().getString() + (actionBar ? ", action bar] " : "] ") + message.getString());
    }
}
