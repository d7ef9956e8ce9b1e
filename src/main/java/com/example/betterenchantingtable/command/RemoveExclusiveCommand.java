/*
 * Handles the command that removes an enchantment ID from the configuration's exclusive list. It
 * returns 1 and confirms when the ID was listed, and returns 0 with a failure message otherwise.
 */
package com.example.betterenchantingtable.command;

import com.example.betterenchantingtable.BetterEnchantingTableConfig;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class RemoveExclusiveCommand implements Command<CommandSourceStack> {
    public static final RemoveExclusiveCommand INSTANCE = new RemoveExclusiveCommand();
    
    @Override
    public int run(CommandContext<CommandSourceStack> context) {
        Identifier enchantment = IdentifierArgument.getId(context, "enchantment");
        BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
        
        // The registry and the treasure tag are not consulted here, so any listed ID can be
        // removed even if it would no longer pass the add command's checks.
        if (!config.isExclusive(enchantment)) {
            context.getSource().sendFailure(Component.literal("❌ " + enchantment + " is not in the exclusive list!"));
            return 0;
        }
        
        config.removeExclusive(enchantment);
        context.getSource().sendSuccess(() -> Component.literal("✅ Removed " + enchantment + " from exclusive enchantments"), false);
        return 1;
    }
}
