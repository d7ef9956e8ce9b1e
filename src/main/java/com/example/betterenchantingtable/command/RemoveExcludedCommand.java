/*
 * Handles the command that removes an enchantment ID from the configuration's excluded list. It
 * returns 1 with a success message when the ID was listed, and 0 with a failure message otherwise.
 */
package com.example.betterenchantingtable.command;

import com.example.betterenchantingtable.BetterEnchantingTableConfig;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class RemoveExcludedCommand implements Command<CommandSourceStack> {
    public static final RemoveExcludedCommand INSTANCE = new RemoveExcludedCommand();
    
    @Override
    public int run(CommandContext<CommandSourceStack> context) {
        Identifier enchantment = IdentifierArgument.getId(context, "enchantment");
        BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
        
        // Only list membership is checked, not the registry, so an ID whose enchantment is no
        // longer registered can still be removed.
        if (!config.isExcluded(enchantment)) {
            context.getSource().sendFailure(Component.literal("❌ " + enchantment + " is not in the excluded list!"));
            return 0;
        }
        
        config.removeExcluded(enchantment);
        context.getSource().sendSuccess(() -> Component.literal("✅ Removed " + enchantment + " from excluded enchantments"), false);
        return 1;
    }
}
