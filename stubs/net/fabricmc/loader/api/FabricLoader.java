// Stand-in for Fabric Loader: only the config directory, read from the system property
// "fabric.configDir" (default "config" in the working directory).
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "config")).toAbsolutePath();
    }
}
