// Stand-in for Minecraft 1.21.11: the enchantment tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentTags {
    public static final TagKey<Enchantment> TREASURE = TagKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("treasure"));
}
