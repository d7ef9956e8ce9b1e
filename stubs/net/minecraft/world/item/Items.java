// Stand-in for Minecraft 1.21.11: the few vanilla items the example and tests use.
package net.minecraft.world.item;

public class Items {
    public static final Item ENCHANTED_BOOK = new Item("enchanted_book");
    public static final Item DIAMOND_SWORD = new Item("diamond_sword");
    public static final Item DIAMOND_PICKAXE = new Item("diamond_pickaxe");
    public static final Item DIAMOND_BOOTS = new Item("diamond_boots");
}
