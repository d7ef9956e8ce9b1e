// Stand-in for Minecraft 1.21.11: what receives a command's messages.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component component);
}
