package com.example.betterenchantingtable.command;

import com.example.betterenchantingtable.BetterEnchantingTableConfig;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

/**
 * Executor for setting the boost of enchantments with a given max level; the parser has already
 * kept both numbers in their bounds, so it always returns 1.
 */
public class SetBoostCommand implements Command<CommandSourceStack> {
    public static final SetBoostCommand INSTANCE = new SetBoostCommand();

    @Override
    public int run(CommandContext<CommandSourceStack> context) {
        int level = IntegerArgumentType.getInteger(context, "level");
        float multiplier = FloatArgumentType.getFloat(context, "multiplier");

        // Takes effect at once; the test shows it is also written to the file.
        BetterEnchantingTableConfig.getInstance().setBoost(level, multiplier);
        // The float prints with a decimal: 4.5 as "4.5x", 10 as "10.0x".
        context.getSource().sendSuccess(() -> Component.literal("✅ Set boost for max level " + level + " enchantments to " + multiplier + "x"), false);
        return 1;
    }
}
