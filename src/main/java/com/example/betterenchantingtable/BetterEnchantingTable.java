/*
 * Mod entry point that loads settings, hooks up event handlers and commands, and shares one
 * "current enchanting table" with the rest of the mod. The constructor reads the config from a
 * per-mod folder into the shared BetterEnchantingTableConfig singleton. It then registers four
 * handler objects and the command callback on the NeoForge game event bus. Every /betterenchanting
 * subcommand needs owner permission and hands its work to a command singleton or to the config.
 * The nested BlockEventHandler passes table placements and nearby chiseled bookshelf clicks to
 * BookshelfLinkHandler. A static level/position pair holds a single table context, which callers
 * set and clear.
 */
package com.example.betterenchantingtable;

import com.example.betterenchantingtable.command.AddExcludedCommand;
import com.example.betterenchantingtable.command.AddExclusiveCommand;
import com.example.betterenchantingtable.command.EnchantmentSuggestionProvider;
import com.example.betterenchantingtable.command.ReloadConfigCommand;
import com.example.betterenchantingtable.command.RemoveExcludedCommand;
import com.example.betterenchantingtable.command.RemoveExclusiveCommand;
import com.example.betterenchantingtable.command.SetBoostCommand;
import com.example.betterenchantingtable.command.ShowConfigCommand;
import com.example.betterenchantingtable.config.SimpleConfig;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.slf4j.Logger;

@Mod(BetterEnchantingTable.MODID)
public class BetterEnchantingTable {
    public static final String MODID = "betterenchantingtable";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Stays null if building SimpleConfig throws in the constructor, and the instance accessors at
     * the bottom dereference it without a check.
     */
    private SimpleConfig simpleConfig;

    // SIMPLE TRACKING - just set and clear
    private static Level currentEnchantingLevel = null;
    /**
     * There is only one static pair for the whole process, so a second set replaces the first and
     * a clear drops whichever table was set last.
     */
    private static BlockPos currentEnchantingPos = null;

    public BetterEnchantingTable(IEventBus modEventBus) {
        LOGGER.info("Better Enchanting Table mod initialized!");

        // Test mixin loading
        try {
            // Loading the class by name only checks that it is present: a missing class is logged
            // and construction goes on.
            Class.forName("com.example.betterenchantingtable.mixin.TreasureEnchantmentMixin");
            LOGGER.info("\ud83d\udd27 MIXIN: TreasureEnchantmentMixin class loaded successfully!");
        } catch (ClassNotFoundException e) {
            LOGGER.error("\ud83d\udd27 MIXIN: Failed to load TreasureEnchantmentMixin: {}", e.getMessage());
        }

        // Initialize config
        try {
            // Resolves to the loader's config directory plus a betterenchantingtable subfolder.
            Path configDir = FMLPaths.CONFIGDIR.get().resolve(MODID);
            // If this or the load below throws, the singleton keeps its defaults (empty boost map
            // and sets, messages on) and has no SimpleConfig attached, so later command changes
            // stay in memory and are not saved.
            this.simpleConfig = new SimpleConfig(configDir);

            // Initialize the BetterEnchantingTableConfig with the loaded config
            BetterEnchantingTableConfig.getInstance().loadFromSimpleConfig(simpleConfig);
            LOGGER.info("Config loaded successfully");
        } catch (Exception e) {
            LOGGER.error("Failed to load config, continuing without config", e);
        }

        // Register event handlers
        try {
            // All registrations share one try block, so an exception from any of them skips the
            // rest, including the command listener.
            NeoForge.EVENT_BUS.register(new BookshelfLinkHandler());
            NeoForge.EVENT_BUS.register(new EnchantingHandler());
            NeoForge.EVENT_BUS.register(new BlockEventHandler());
            NeoForge.EVENT_BUS.register(new TreasureEnchantmentHandler());
            // addListener works out from the method's parameter that this listener takes
            // RegisterCommandsEvent.
            NeoForge.EVENT_BUS.addListener(this::registerCommands);
            LOGGER.info("Event handlers registered successfully");
        } catch (Exception e) {
            LOGGER.error("Failed to register event handlers", e);
        }
    }

    /**
     * Tries to load each listed class by name and logs a check or cross for each one, without
     * stopping on a failure.
     */
    private void testMixinClasses() {
        LOGGER.info("\ud83d\udd27 MIXIN: Testing mixin availability...");

        String[] testClasses = {
                "com.example.betterenchantingtable.mixin.EnchantmentMenuMixin",
                "com.example.betterenchantingtable.mixin.EnchantmentMixin"
        };

        for (String className : testClasses) {
            try {
                Class.forName(className);
                LOGGER.info("\ud83d\udd27 MIXIN: \u2713 {}", className);
            } catch (ClassNotFoundException e) {
                LOGGER.error("\ud83d\udd27 MIXIN: \u2717 {} - NOT FOUND", className);
            }
        }
    }

    /**
     * Returns early when the core Mixin annotation class is absent, so the per-class checks run
     * only if the library loads; a missing Mixins class is only a warning.
     */
    private void forceMixinClassLoading() {
        LOGGER.info("\ud83d\udd27 MIXIN: Starting mixin class loading check...");

        // Check that the Mixin library itself is available
        try {
            Class<?> mixinClass = Class.forName("org.spongepowered.asm.mixin.Mixin");
            LOGGER.info("\ud83d\udd27 MIXIN: Mixin core class found: {}", mixinClass);
        } catch (ClassNotFoundException e) {
            LOGGER.error("\ud83d\udd27 MIXIN: Mixin core classes not found! Mixins will not work.");
            return;
        }

        // Check for our specific mixin classes
        String[] mixinClasses = {
                "com.example.betterenchantingtable.mixin.EnchantmentMenuMixin",
                "com.example.betterenchantingtable.mixin.EnchantmentMixin"
        };

        for (String className : mixinClasses) {
            try {
                Class.forName(className);
                LOGGER.info("\ud83d\udd27 MIXIN: Successfully loaded: {}", className);
            } catch (ClassNotFoundException e) {
                LOGGER.error("\ud83d\udd27 MIXIN: Failed to load mixin class: {}", className);
            }
        }

        // Additional check - look for the Mixins configuration class
        try {
            Class.forName("org.spongepowered.asm.mixin.Mixins");
            LOGGER.info("\ud83d\udd27 MIXIN: Mixins configuration class found");
        } catch (ClassNotFoundException e) {
            LOGGER.warn("\ud83d\udd27 MIXIN: Mixins configuration class not found");
        }
    }

    /**
     * The permission check sits on the root literal, so it applies to every subcommand. Brigadier
     * rejects arguments out of range before executes runs: setboost takes a level from 1 to 5 and
     * a multiplier from 1.0 to 10.0, so "setboost 6 2" fails to parse. The suggestion lists differ
     * for each subcommand, but every enchantment argument accepts any identifier.
     */
    private void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("betterenchanting")
                        .requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_OWNER))
                        .then(Commands.literal("showconfig")
                                .executes(ShowConfigCommand.INSTANCE))
                        .then(Commands.literal("togglemessages")
                                .executes(ctx -> {
                                    // Flips the singleton's flag, which is written to disk only
                                    // when a SimpleConfig is attached; the return value of 1 tells
                                    // Brigadier the command succeeded.
                                    BetterEnchantingTableConfig config = BetterEnchantingTableConfig.getInstance();
                                    boolean newState = !config.getEnableMessages();
                                    config.setEnableMessages(newState);
                                    String status = newState ? "enabled" : "disabled";
                                    ctx.getSource().sendSuccess(() ->
                                            Component.literal("\u2705 Treasure enchantment messages are now " + status), false);
                                    return 1;
                                }))
                        .then(Commands.literal("setboost")
                                .then(Commands.argument("level", IntegerArgumentType.integer(1, 5))
                                        .then(Commands.argument("multiplier", FloatArgumentType.floatArg(1.0f, 10.0f))
                                                .executes(SetBoostCommand.INSTANCE)
                                        )
                                )
                        )
                        .then(Commands.literal("addexclusive")
                                .then(Commands.argument("enchantment", IdentifierArgument.id())
                                        .suggests(EnchantmentSuggestionProvider.TREASURE_ENCHANTMENTS)
                                        .executes(AddExclusiveCommand.INSTANCE)))
                        .then(Commands.literal("removeexclusive")
                                .then(Commands.argument("enchantment", IdentifierArgument.id())
                                        .suggests(EnchantmentSuggestionProvider.EXCLUSIVE_ENCHANTMENTS)
                                        .executes(RemoveExclusiveCommand.INSTANCE)))
                        .then(Commands.literal("addexcluded")
                                .then(Commands.argument("enchantment", IdentifierArgument.id())
                                        .suggests(EnchantmentSuggestionProvider.ALL_ENCHANTMENTS)
                                        .executes(AddExcludedCommand.INSTANCE)))
                        .then(Commands.literal("removeexcluded")
                                .then(Commands.argument("enchantment", IdentifierArgument.id())
                                        .suggests(EnchantmentSuggestionProvider.EXCLUDED_ENCHANTMENTS)
                                        .executes(RemoveExcludedCommand.INSTANCE)))
                        .then(Commands.literal("reload")
                                .executes(ReloadConfigCommand.INSTANCE))
        );
    }

    /**
     * Handlers for the game event bus that keep BookshelfLinkHandler up to date when table or
     * bookshelf blocks change.
     */
    public static class BlockEventHandler {
        @SubscribeEvent
        public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
            // Only enchanting table placements start linking; the cast assumes the event's level
            // is a full Level.
            if (event.getPlacedBlock().getBlock() == Blocks.ENCHANTING_TABLE) {
                BookshelfLinkHandler.initializeEnchantingTable(
                        (Level) event.getLevel(),
                        event.getPos()
                );
            }
        }

        @SubscribeEvent
        public void onChiseledBookshelfChange(PlayerInteractEvent.RightClickBlock event) {
            // The block check runs on both sides, but the scan below runs only on the server.
            if (event.getLevel().getBlockState(event.getPos()).getBlock() == Blocks.CHISELED_BOOKSHELF &&
                    !event.getLevel().isClientSide()) {
                BlockPos bookshelfPos = event.getPos();
                // Scans a 5×5 square around the bookshelf on its own layer and the one above, 50
                // positions in all; for a bookshelf at (10,64,10) that is x 8–12, z 8–12, y 64–65.
                // Each enchanting table found there is marked.
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        for (int dy = 0; dy <= 1; dy++) {
                            BlockPos checkPos = bookshelfPos.offset(dx, dy, dz);
                            if (event.getLevel().getBlockState(checkPos).getBlock() == Blocks.ENCHANTING_TABLE) {
                                BookshelfLinkHandler.markTableForUpdate(checkPos);
                            }
                        }
                    }
                }
            }
        }
    }

    // Simple setters and getters
    public static void setCurrentEnchantingTable(Level level, BlockPos pos) {
        // Only overwrites the shared pair; nothing here checks that the position really holds a
        // table.
        currentEnchantingLevel = level;
        currentEnchantingPos = pos;
        LOGGER.info("\ud83c\udfaf MAIN: Set current enchanting table at {}", pos);
    }

    /**
     * Resets both fields together, so the getters return null until the next set.
     */
    public static void clearCurrentEnchantingTable() {
        currentEnchantingLevel = null;
        currentEnchantingPos = null;
        LOGGER.info("\ud83c\udfaf MAIN: Cleared current enchanting table context");
    }

    /**
     * These getters return null when no table has been set or after a clear.
     */
    public static Level getCurrentEnchantingLevel() { return currentEnchantingLevel; }
    public static BlockPos getCurrentEnchantingPos() { return currentEnchantingPos; }

    /**
     * Reads the flag straight from the SimpleConfig data, the object that the singleton also
     * writes to after it loads from this instance's config.
     */
    public boolean getEnableMessages() {
        return simpleConfig.getConfig().enableMessages;
    }

    /**
     * Writes the flag and saves at once, but does not update the singleton's cached copy until the
     * next load or reload.
     */
    public void setEnableMessages(boolean enable) {
        simpleConfig.getConfig().enableMessages = enable;
        simpleConfig.saveConfig();
    }
}
