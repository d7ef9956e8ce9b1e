// Stand-in for Minecraft 1.21.11: a chiseled bookshelf's six book slots.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChiseledBookshelfBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[6];

    public ChiseledBookshelfBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /**
     * This stub only stores the stack; Minecraft also updates the block state's slot-occupied
     * properties.
     */
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
