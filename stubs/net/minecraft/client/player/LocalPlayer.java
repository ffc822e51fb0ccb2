// Stand-in for Minecraft (not served by any registry here): the client's own player. In this singleplayer
// stand-in it shares the inventory of its server player.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(String name, Inventory inventory) {
        super(name, null, inventory);
    }
}
