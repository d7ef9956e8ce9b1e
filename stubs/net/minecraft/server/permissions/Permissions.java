// Stand-in for Minecraft 1.21.11: the rights that commands require.
package net.minecraft.server.permissions;

public class Permissions {
    public static final Permission COMMANDS_OWNER = new Permission() {
    };
}
