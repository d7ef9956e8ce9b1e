/*
 * Adds linked treasure enchantments after the other enchant listeners have run. Each treasure
 * enchantment on the config's exclusive list that passes canApply is added with no roll, and a
 * chat message is sent when messages are enabled. The handler then clears the current table, so
 * the next enchant finds none until a table is clicked again.
 */
package com.example.betterenchantingtable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;

import static com.example.betterenchantingtable.BetterEnchantingTable.LOGGER;

/**
 * Runs last on an enchant: puts each linked treasure enchantment that is on the exclusive list on
 * the item, then clears the current table.
 */
public class TreasureEnchantmentHandler {

    /**
     * LOWEST priority makes this run after EnchantingHandler's default-priority listener, which
     * reads the current table that this handler clears at its end.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onEnchantItem(PlayerEnchantItemEvent event) {
        BlockPos tablePos = BetterEnchantingTable.getCurrentEnchantingPos();
        if (tablePos == null) {
            return;
        }
        BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
        ItemStack item = event.getEnchantedItem();
        BookshelfLinkHandler.getLinkedEnchantments(tablePos).forEach((enchantment, level) -> {
            // A treasure enchantment that is not on the exclusive list is never added.
            // Non-treasure enchantments are EnchantingHandler's job.
            if (!enchantment.is(EnchantmentTags.TREASURE) || !config.isExclusive(enchantment.getKey().identifier())
                    || !EnchantingHandler.canApply(enchantment, item, config)) {
                return;
            }
            item.enchant(enchantment, level);
            LOGGER.info("\ud83d\udc8e TREASURE: Added {} {} from the bookshelves", enchantment.getKey().identifier(), level);
            // The message goes only to the enchanting player. The item gets the enchantment
            // whether or not a message is sent.
            if (config.getEnableMessages()) {
                String name = enchantment.value().description().getString();
                event.getEntity().sendSystemMessage(Component.literal("\u2728 Your item received the treasure enchantment " + name + " " + level + "!"));
            }
        });
        // Skipped when no table was set, through the early return above. Otherwise the next
        // enchant sees null until a table is clicked again.
        BetterEnchantingTable.clearCurrentEnchantingTable();
    }
}
