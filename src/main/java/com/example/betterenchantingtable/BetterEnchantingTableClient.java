/*
 * On the physical client only (Dist.CLIENT), the static handler is registered automatically and,
 * once client setup fires, logs that setup finished along with the local user's name.
 */
package com.example.betterenchantingtable;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = BetterEnchantingTable.MODID, value = Dist.CLIENT)
public class BetterEnchantingTableClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent e) {
        // Log setup completion and the player's username on the client side
        BetterEnchantingTable.LOGGER.info("Better Enchanting Table: Client setup complete!");
        BetterEnchantingTable.LOGGER.info("Minecraft username: {}", Minecraft.getInstance().getUser().getName());
    }
}
