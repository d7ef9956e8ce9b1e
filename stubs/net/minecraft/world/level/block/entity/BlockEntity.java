// Stand-in for Minecraft 1.21.11: the data a block keeps at its position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockPos worldPosition;

    /**
     * Takes no type and drops the state, unlike Minecraft.
     */
    protected BlockEntity(BlockPos pos, BlockState blockState) {
        this.worldPosition = pos;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }
}
