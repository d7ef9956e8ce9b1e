// Stand-in for Minecraft 1.21.11: the enchantments on an item, each with its level.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    private final Map<Holder<Enchantment>, Integer> enchantments;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments) {
        this.enchantments = enchantments;
    }

    public Set<Holder<Enchantment>> keySet() {
        return enchantments.keySet();
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> enchantments;

        public Mutable(ItemEnchantments enchantments) {
            this.enchantments = new LinkedHashMap<>(enchantments.enchantments);
        }

        public void upgrade(Holder<Enchantment> enchantment, int level) {
            // The game skips levels of zero or below and caps at 255; this stub stores any level.
            enchantments.merge(enchantment, level, Math::max);
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(Map.copyOf(enchantments));
        }
    }
}
