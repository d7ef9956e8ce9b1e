package com.example.betterenchantingtable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChiseledBookshelfBlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import static com.example.betterenchantingtable.BetterEnchantingTable.LOGGER;

/**
 * Keeps, per enchanting table, the enchantments on the books in the chiseled bookshelves linked
 * to it, each at the highest level found. A shelf is linked when it stands up to 2 blocks away
 * on x and z, at the table's height or one block below: the area BlockEventHandler scans.
 */
public class BookshelfLinkHandler {
    /**
     * Table position to each enchantment's highest level among its linked books. An entry changes
     * only when a rescan replaces it.
     */
    private static final Map<BlockPos, Map<Holder<Enchantment>, Integer>> linkedEnchantments = new HashMap<>();
    /**
     * Tables whose shelves changed since their last scan. A right-click rescans them and removes
     * the mark.
     */
    private static final Set<BlockPos> tablesToUpdate = new HashSet<>();

    /**
     * Rescans the 5x5 area at the table's height and the layer below, and replaces what was linked
     * before. Every slot of every shelf in range counts.
     */
    public static void initializeEnchantingTable(Level level, BlockPos tablePos) {
        Map<Holder<Enchantment>, Integer> found = new HashMap<>();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                for (int dy = -1; dy <= 0; dy++) {
                    if (level.getBlockEntity(tablePos.offset(dx, dy, dz)) instanceof ChiseledBookshelfBlockEntity shelf) {
                        for (int slot = 0; slot < shelf.getContainerSize(); slot++) {
                            ItemStack book = shelf.getItem(slot);
                            if (book.is(Items.ENCHANTED_BOOK)) {
                                ItemEnchantments stored = EnchantmentHelper.getEnchantmentsForCrafting(book);
                                // Books with the same enchantment keep the higher level: Sharpness
                                // 2 and Sharpness 1 give 2.
                                stored.keySet().forEach(enchantment -> found.merge(enchantment, stored.getLevel(enchantment), Math::max));
                            }
                        }
                    }
                }
            }
        }
        linkedEnchantments.put(tablePos, found);
        // A fresh scan settles any pending mark.
        tablesToUpdate.remove(tablePos);
        LOGGER.info("\ud83d\udcda LINK: Table at {} linked to {} enchantments", tablePos, found.size());
    }

    /** Only marks the table: the book is not in or out yet when the shelf is clicked. */
    public static void markTableForUpdate(BlockPos tablePos) {
        tablesToUpdate.add(tablePos);
        LOGGER.info("\ud83d\udcda LINK: Table at {} marked for update", tablePos);
    }

    /** The enchantments linked to the table, empty for a table never scanned. */
    public static Map<Holder<Enchantment>, Integer> getLinkedEnchantments(BlockPos tablePos) {
        // The empty default can't be written to, so callers may only read the result.
        return linkedEnchantments.getOrDefault(tablePos, Map.of());
    }

    @SubscribeEvent
    public void onEnchantingTableUse(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        // Server side only. A click on any other block leaves the current table as it was.
        if (level.isClientSide() || level.getBlockState(pos).getBlock() != Blocks.ENCHANTING_TABLE) {
            return;
        }
        // Scans on first use or after a mark; an unchanged table reuses its last scan.
        if (tablesToUpdate.contains(pos) || !linkedEnchantments.containsKey(pos)) {
            initializeEnchantingTable(level, pos);
        }
        // Set here so that both enchant handlers can read it when the item is enchanted.
        BetterEnchantingTable.setCurrentEnchantingTable(level, pos);
    }
}
