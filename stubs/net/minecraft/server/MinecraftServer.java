// Stand-in for Minecraft 1.21.11: the server, holding only its registries.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;

public class MinecraftServer {
    private final RegistryAccess.Frozen registries;

    public MinecraftServer(RegistryAccess.Frozen registries) {
        this.registries = registries;
    }

    public RegistryAccess.Frozen registryAccess() {
        return registries;
    }
}
