// Stand-in for Minecraft 1.21.11: a right that a command may require.
package net.minecraft.server.permissions;

public interface Permission {
}
