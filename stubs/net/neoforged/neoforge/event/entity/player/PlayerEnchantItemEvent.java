// Stand-in for NeoForge: posted after a player enchants an item at a table.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PlayerEnchantItemEvent extends PlayerEvent {
    private final ItemStack enchantedItem;

    public PlayerEnchantItemEvent(Player player, ItemStack enchantedItem) {
        super(player);
        this.enchantedItem = enchantedItem;
    }

    public ItemStack getEnchantedItem() {
        return enchantedItem;
    }
}
