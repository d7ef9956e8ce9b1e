// Stand-in for Minecraft 1.21.11: an enchantment's name, the items it goes on and its top level.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(Component description, Set<Item> supportedItems, int maxLevel) {
    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchant(ItemStack stack) {
        return supportedItems.contains(stack.getItem());
    }
}
