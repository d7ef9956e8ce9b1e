// Stand-in for Minecraft 1.21.11: reading and writing enchantments on stacks.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EnchantmentHelper {
    public static ItemStack createBook(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.enchant(instance.enchantment(), instance.level());
        return book;
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.getEnchantments();
    }
}
