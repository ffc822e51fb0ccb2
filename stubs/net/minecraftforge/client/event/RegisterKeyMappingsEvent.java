// Stand-in for Forge (not served by any registry here): mods hand in their key mappings (mod bus). Each
// mapping registered is printed with its category and key.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.main.Main;
import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;
import java.util.List;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> mappings = new ArrayList<>();

    public void register(KeyMapping key) {
        mappings.add(key);
        Main.show("key mapping " + key.getName() + " [" + key.getCategory() + "] " + key.getKeyName());
    }

    public List<KeyMapping> getMappings() {
        return mappings;
    }
}
