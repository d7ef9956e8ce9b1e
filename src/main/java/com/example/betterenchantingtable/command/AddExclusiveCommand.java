/*
 * Handles the command that adds an enchantment ID to the configuration's exclusive list, but only
 * when the server knows the ID and it carries the treasure tag. Three checks run in order: the ID
 * is a known enchantment, it is a treasure enchantment, and it is not already listed. The first
 * check that fails sends its failure message and returns 0, and passing all three adds the ID and
 * returns 1.
 */
package com.example.betterenchantingtable.command;

import com.example.betterenchantingtable.BetterEnchantingTable;
import com.example.betterenchantingtable.BetterEnchantingTableConfig;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.NotNull;

public class AddExclusiveCommand implements Command<CommandSourceStack> {
    public static final AddExclusiveCommand INSTANCE = new AddExclusiveCommand();
    
    @Override
    public int run(CommandContext<CommandSourceStack> context) {
        Identifier enchantment = IdentifierArgument.getId(context, "enchantment");
        BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
        
        // Validate enchantment exists
        if (!config.isValidEnchantment(enchantment, context.getSource().getServer())) {
            context.getSource().sendFailure(Component.literal("❌ " + enchantment + " is not a valid enchantment!"));
            return 0;
        }
        
        // Validate enchantment is a treasure enchantment
        if (!isTreasureEnchantment(enchantment, context.getSource().getServer())) {
            context.getSource().sendFailure(Component.literal("❌ " + enchantment + " is not a treasure enchantment!"));
            return 0;
        }
        
        // Check if already in exclusive list
        if (config.isExclusive(enchantment)) {
            context.getSource().sendFailure(Component.literal("❌ " + enchantment + " is already in the exclusive list!"));
            return 0;
        }
        
        // Add to exclusive enchantments
        config.addExclusive(enchantment);
        context.getSource().sendSuccess(() -> Component.literal("✅ Added " + enchantment + " to exclusive enchantments"), false);
        
        return 1;
    }
    
    /**
     * Looks the ID up in the server's enchantment registry and reports whether its holder is in
     * the treasure tag. A missing registry, an unregistered ID or any exception each yield false,
     * so the caller shows "not a treasure enchantment" in every one of those cases. Exceptions are
     * logged with their message only.
     */
    private boolean isTreasureEnchantment(Identifier enchantmentId, MinecraftServer server) {
        try {
            RegistryAccess registryAccess = server.registryAccess();
            Optional<Registry<Enchantment>> lookupResult = registryAccess.lookup(Registries.ENCHANTMENT);
            if (lookupResult.isEmpty()) {
                return false;
            }
            
            Registry<Enchantment> enchantmentLookup = lookupResult.get();
            // ResourceKey.create pairs the ID with the enchantment registry, and get gives an
            // empty Optional when nothing is registered under that key.
            Optional<Holder.Reference<Enchantment>> holderOpt = enchantmentLookup.get(ResourceKey.create(Registries.ENCHANTMENT, enchantmentId));
            if (holderOpt.isEmpty()) {
                return false;
            }
            
            Holder<@NotNull Enchantment> holder = holderOpt.get();
            return holder.is(EnchantmentTags.TREASURE);
        } catch (Exception e) {
            BetterEnchantingTable.LOGGER.error("Error checking if enchantment is treasure: {}", e.getMessage());
            return false;
        }
    }
}
