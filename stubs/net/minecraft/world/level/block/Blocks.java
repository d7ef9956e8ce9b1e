// Stand-in for Minecraft 1.21.11: the few vanilla blocks the mod and the example use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block ENCHANTING_TABLE = new Block();
    public static final Block CHISELED_BOOKSHELF = new Block();
}
