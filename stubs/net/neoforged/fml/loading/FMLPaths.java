// Stand-in for NeoForge: the loader's folders, under the game folder the host sets.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private Path absolutePath;

    public static void loadAbsolutePaths(Path rootPath) {
        CONFIGDIR.absolutePath = rootPath.resolve("config").toAbsolutePath();
    }

    public Path get() {
        return absolutePath;
    }
}
