/*
 * Adds enchantments from the books linked to the last clicked table when an item is enchanted. It
 * takes each linked enchantment that is not treasure and passes canApply, rolls once for it, and
 * on success adds it at the highest level found on the shelves. canApply is shared with
 * TreasureEnchantmentHandler, which handles the same event later and then clears the current
 * table.
 */
package com.example.betterenchantingtable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;

import static com.example.betterenchantingtable.BetterEnchantingTable.LOGGER;

/**
 * Boosts enchanting at a table with linked books: each linked non-treasure enchantment gets one
 * roll, with a chance of its max level's boost divided by 10.
 */
public class EnchantingHandler {

    @SubscribeEvent
    public void onEnchantItem(PlayerEnchantItemEvent event) {
        // Null when no table was clicked since the last enchant that found one, because
        // TreasureEnchantmentHandler clears it at the end of that event.
        BlockPos tablePos = BetterEnchantingTable.getCurrentEnchantingPos();
        if (tablePos == null) {
            return;
        }
        BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
        ItemStack item = event.getEnchantedItem();
        Player player = event.getEntity();
        BookshelfLinkHandler.getLinkedEnchantments(tablePos).forEach((enchantment, level) -> {
            // Treasure enchantments are left to TreasureEnchantmentHandler, which adds them
            // without a roll.
            if (enchantment.is(EnchantmentTags.TREASURE) || !canApply(enchantment, item, config)) {
                return;
            }
            // A boost of 3.0 gives a chance of 0.3. A boost of 10.0 gives 1.0, and because
            // nextFloat is always below 1, that roll always succeeds.
            double chance = config.getBoostForMaxLevel(enchantment.value().getMaxLevel()) / 10;
            if (player.getRandom().nextFloat() < chance) {
                item.enchant(enchantment, level);
                LOGGER.info("\u2728 BOOST: Added {} {} from the bookshelves", enchantment.getKey().identifier(), level);
            }
        });
    }

    /** Not excluded, the item can take it, and doesn't carry it yet. */
    static boolean canApply(Holder<Enchantment> enchantment, ItemStack item, BetterEnchantingTableConfig config) {
        // A level of 0 means the item lacks the enchantment, so one already on the item, whether
        // from the table or from an earlier pass of this loop, is never replaced or raised.
        return !config.isExcluded(enchantment.getKey().identifier())
                && enchantment.value().canEnchant(item)
                && EnchantmentHelper.getEnchantmentsForCrafting(item).getLevel(enchantment) == 0;
    }
}
