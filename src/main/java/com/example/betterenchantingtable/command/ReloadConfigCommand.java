package com.example.betterenchantingtable.command;

import com.example.betterenchantingtable.BetterEnchantingTable;
import com.example.betterenchantingtable.BetterEnchantingTableConfig;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

/**
 * Executor for rereading the config file; returns 0 when the file can't be read or parsed, and
 * the values loaded before stay in force.
 */
public class ReloadConfigCommand implements Command<CommandSourceStack> {
    public static final ReloadConfigCommand INSTANCE = new ReloadConfigCommand();

    @Override
    public int run(CommandContext<CommandSourceStack> context) {
        try {
            BetterEnchantingTableConfig.getInstance().reload();
        } catch (RuntimeException e) {
            BetterEnchantingTable.LOGGER.error("Failed to reload config: {}", e.getMessage());
            context.getSource().sendFailure(Component.literal("❌ Failed to reload config: " + e.getMessage()));
            return 0;
        }
        // false keeps the reply from being broadcast to other operators.
        context.getSource().sendSuccess(() -> Component.literal("✅ Config reloaded"), false);
        return 1;
    }
}
