/*
 * Supplies tab-completion for the enchantment arguments of these commands. Two providers read the
 * server's enchantment registry, and two read the current exclusive and excluded lists from the
 * configuration. Suggestions are built fresh on each request, so they reflect the enchantments the
 * running server has loaded and any list changes made by earlier commands.
 */
package com.example.betterenchantingtable.command;

import com.example.betterenchantingtable.BetterEnchantingTableConfig;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.stream.StreamSupport;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.EnchantmentTags;
import net.neoforged.neoforge.common.extensions.IHolderExtension;

public class EnchantmentSuggestionProvider {
    
    /**
     * Suggests every registered enchantment ID. When the registry lookup is empty, it completes
     * with no suggestions rather than failing.
     */
    public static final SuggestionProvider<CommandSourceStack> ALL_ENCHANTMENTS = (context, builder) -> {
        MinecraftServer server = context.getSource().getServer();
        RegistryAccess.Frozen access = server.registryAccess();
        
        return access.lookup(Registries.ENCHANTMENT)
            .map(lookup -> {
                // Holders without a key are dropped before their IDs are taken. suggestResource
                // then keeps only the IDs that match what the player has typed so far.
                List<Identifier> enchantmentIds = StreamSupport.stream(lookup.listElements().spliterator(), false)
                    .map(IHolderExtension::getKey)
                    .filter(Objects::nonNull)
                    .map(ResourceKey::identifier)
                    .toList();
                
                return SharedSuggestionProvider.suggestResource(enchantmentIds, builder);
            })
            .orElse(CompletableFuture.completedFuture(builder.build()));
    };
    
    public static final SuggestionProvider<CommandSourceStack> TREASURE_ENCHANTMENTS = (context, builder) -> {
        MinecraftServer server = context.getSource().getServer();
        RegistryAccess.Frozen access = server.registryAccess();
        
        return access.lookup(Registries.ENCHANTMENT)
            .map(lookup -> {
                List<Identifier> treasureEnchantmentIds = StreamSupport.stream(lookup.listElements().spliterator(), false)
                    .filter(holder -> holder.is(EnchantmentTags.TREASURE))
                    .map(IHolderExtension::getKey)
                    .filter(Objects::nonNull)
                    .map(ResourceKey::identifier)
                    .toList();
                
                return SharedSuggestionProvider.suggestResource(treasureEnchantmentIds, builder);
            })
            .orElse(CompletableFuture.completedFuture(builder.build()));
    };
    
    public static final SuggestionProvider<CommandSourceStack> EXCLUSIVE_ENCHANTMENTS = (context, builder) -> {
        BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
        // Offers exactly the IDs now in the exclusive list as strings, so completion for removal
        // shows only entries that are currently listed.
        return SharedSuggestionProvider.suggest(config.getExclusive().stream().map(Identifier::toString), builder);
    };
    
    public static final SuggestionProvider<CommandSourceStack> EXCLUDED_ENCHANTMENTS = (context, builder) -> {
        BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
        return SharedSuggestionProvider.suggest(config.getExcluded().stream().map(Identifier::toString), builder);
    };
}
