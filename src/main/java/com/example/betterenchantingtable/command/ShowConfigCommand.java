/*
 * Prints the whole configuration to the command source as a series of chat lines: the boost
 * multiplier for each level, whether treasure messages are on, and the exclusive and excluded
 * lists with their sizes. It only reads the config, never changes it, and always returns 1.
 */
package com.example.betterenchantingtable.command;

import com.example.betterenchantingtable.BetterEnchantingTableConfig;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import java.util.Comparator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ShowConfigCommand implements Command<CommandSourceStack> {
    public static final ShowConfigCommand INSTANCE = new ShowConfigCommand();
    
    @Override
    public int run(CommandContext<CommandSourceStack> context) {
        BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
        
        context.getSource().sendSuccess(() -> Component.literal("=== Better Enchanting Table Config ==="), false);

        context.getSource().sendSuccess(() -> Component.literal("📊 Boost Multipliers:"), false);
        // Entries print in the map's own iteration order. An entry with key 3 and value 1.5, for
        // example, prints as "Level 3 → 1.5x".
        config.getBoostMap().forEach((level, boost) -> {
            context.getSource().sendSuccess(() -> Component.literal("  Level " + level + " → " + boost + "x"), false);
        });

        // This is computed outside the message supplier, so the lambda captures an effectively
        // final string.
        String messageStatus = config.getEnableMessages() ? "enabled" : "disabled";
        context.getSource().sendSuccess(() -> Component.literal("💬 Treasure Messages: " + messageStatus), false);

        context.getSource().sendSuccess(() -> Component.literal("🔒 Exclusive Enchantments (" + config.getExclusive().size() + "):"), false);
        if (config.getExclusive().isEmpty()) {
            context.getSource().sendSuccess(() -> Component.literal("  None"), false);
        } else {
            // Sorting by the full ID string gives an alphabetical listing that does not depend on
            // the order of the returned collection.
            config.getExclusive().stream()
                .sorted(Comparator.comparing(Identifier::toString))
                .forEach(enchantmentId -> {
                    context.getSource().sendSuccess(() -> Component.literal("  " + formatEnchantmentName(enchantmentId)), false);
                });
        }

        context.getSource().sendSuccess(() -> Component.literal("🚫 Excluded Enchantments (" + config.getExcluded().size() + "):"), false);
        if (config.getExcluded().isEmpty()) {
            context.getSource().sendSuccess(() -> Component.literal("  None"), false);
        } else {
            config.getExcluded().stream()
                .sorted(Comparator.comparing(Identifier::toString))
                .forEach(enchantmentId -> {
                    context.getSource().sendSuccess(() -> Component.literal("  " + formatEnchantmentName(enchantmentId)), false);
                });
        }

        context.getSource().sendSuccess(() -> Component.literal("✅ Config is active and working!"), false);
        
        return 1;
    }
    
    /**
     * Builds a display name from the ID's path alone and drops the namespace. For
     * minecraft:fire_aspect, the path fire_aspect splits into "fire" and "aspect", and the result
     * is "Fire Aspect". Empty parts from leading, trailing or doubled underscores are skipped, and
     * trim removes the space left after the last word.
     */
    private static String formatEnchantmentName(Identifier enchantmentId) {
        String path = enchantmentId.getPath();
        String[] parts = path.split("_");
        StringBuilder name = new StringBuilder();
        
        for (String part : parts) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0)))
                    .append(part.substring(1))
                    .append(" ");
            }
        }
        
        return name.toString().trim();
    }
}
