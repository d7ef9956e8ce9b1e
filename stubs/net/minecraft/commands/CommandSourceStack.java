// Stand-in for Minecraft 1.21.11: who runs a command, with what rights, on which server.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.permissions.PermissionSet;

public class CommandSourceStack {
    private final CommandSource source;
    private final PermissionSet permissions;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, PermissionSet permissions, MinecraftServer server) {
        this.source = source;
        this.permissions = permissions;
        this.server = server;
    }

    public PermissionSet permissions() {
        return permissions;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Ignores allowLogging and always messages the source; the game may stay silent or tell
     * operators too.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        source.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        source.sendSystemMessage(message);
    }
}
