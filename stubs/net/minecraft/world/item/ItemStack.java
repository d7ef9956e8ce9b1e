// Stand-in for Minecraft 1.21.11: one item with its enchantments (a book's are its stored ones).
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class ItemStack {
    /**
     * The game's EMPTY holds air, so getItem() on it gives Items.AIR; here it gives null.
     */
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private ItemEnchantments enchantments = ItemEnchantments.EMPTY;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item item) {
        return this.item == item;
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(enchantments);
        mutable.upgrade(enchantment, level);
        enchantments = mutable.toImmutable();
    }
}
