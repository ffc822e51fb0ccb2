// Stand-in for Forge's mod loader (Forge is not served by any registry here): the game folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    private Path path = Path.of("").toAbsolutePath();

    public static void loadAbsolutePaths(Path gameDir) {
        GAMEDIR.path = gameDir.toAbsolutePath();
    }

    public Path get() {
        return path;
    }
}
