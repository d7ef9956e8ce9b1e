/*
 * Handles the command that adds one enchantment ID to the configuration's excluded list and
 * answers the command source with a success or failure message. It first checks the ID against the
 * server's enchantments, then rejects an ID that is already listed, and it returns 1 only when the
 * ID was added and 0 otherwise.
 */
package com.example.betterenchantingtable.command;

import com.example.betterenchantingtable.BetterEnchantingTableConfig;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class AddExcludedCommand implements Command<CommandSourceStack> {
    public static final AddExcludedCommand INSTANCE = new AddExcludedCommand();
    
    @Override
    public int run(CommandContext<CommandSourceStack> context) {
        Identifier enchantment = IdentifierArgument.getId(context, "enchantment");
        BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
        
        // Validity is checked before list membership, so an unknown ID is reported as invalid
        // rather than as already excluded.
        if (!config.isValidEnchantment(enchantment, context.getSource().getServer())) {
            context.getSource().sendFailure(Component.literal("❌ " + enchantment + " is not a valid enchantment!"));
            return 0;
        }

        if (config.isExcluded(enchantment)) {
            context.getSource().sendFailure(Component.literal("❌ " + enchantment + " is already in the excluded list!"));
            return 0;
        }
        
        config.addExcluded(enchantment);
        context.getSource().sendSuccess(() -> Component.literal("✅ Added " + enchantment + " to excluded enchantments"), false);
        return 1;
    }
}
