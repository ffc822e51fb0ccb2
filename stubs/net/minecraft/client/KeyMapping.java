// Stand-in for Minecraft's client (not served by any registry here): a named action bound to a key.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int key;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** consumeClick(): true once for each click not yet consumed */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public void click() {
        clickCount++;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    /** The GLFW key code; -1 when unbound. Letter keys have their upper-case character's code. */
    public int getKey() {
        return key;
    }

    public String getKeyName() {
        return key < 0 ? "unbound" : String.valueOf((char) key);
    }
}
