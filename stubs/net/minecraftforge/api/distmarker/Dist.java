// Stand-in for Forge (not served by any registry here): the two sides a game runs.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
