// Stand-in for the game and its loader: starts the mod and turns console lines into commands and world events.
package example;

import com.example.betterenchantingtable.BetterEnchantingTable;
import com.example.betterenchantingtable.BetterEnchantingTableClient;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChiseledBookshelfBlockEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Takes "/command" as the console, "player /command" as a player without operator rights, "tab
 * command so far", "place table|shelf x y z", "book x y z slot enchantment level", "enchant x y z
 * item". Start it once per JVM: the game has one event bus.
 */
public class ExampleGame {
    private final MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Level level = new Level(false);
    private final PrintStream out;
    private final Player player;
    private final CommandSourceStack console;
    private final CommandSourceStack playerSource;

    public ExampleGame(PrintStream out, String userName) {
        this.out = out;
        enchantment("sharpness", 5, false, Items.DIAMOND_SWORD);
        enchantment("unbreaking", 3, false, Items.DIAMOND_SWORD, Items.DIAMOND_PICKAXE, Items.DIAMOND_BOOTS);
        enchantment("silk_touch", 1, false, Items.DIAMOND_PICKAXE);
        enchantment("mending", 1, true, Items.DIAMOND_SWORD, Items.DIAMOND_PICKAXE, Items.DIAMOND_BOOTS);
        enchantment("frost_walker", 2, true, Items.DIAMOND_BOOTS);
        MinecraftServer server = new MinecraftServer(new RegistryAccess.ImmutableRegistryAccess(List.of(enchantments)));

        new Minecraft(new User(userName));
        var modBus = BusBuilder.builder().build();
        modBus.register(BetterEnchantingTableClient.class);
        modBus.post(new FMLClientSetupEvent());
        new BetterEnchantingTable(modBus);
        // The game posts this each time it builds its command tree, on every server start and
        // resource reload; here it is posted once, at construction.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        player = new Player(level) {
            @Override
            public void sendSystemMessage(Component component) {
                out.println(component.getString());
            }
        };
        console = new CommandSourceStack(player::sendSystemMessage, PermissionSet.ALL_PERMISSIONS, server);
        playerSource = new CommandSourceStack(player, PermissionSet.NO_PERMISSIONS, server);
    }

    public static void main(String[] args) {
        FMLPaths.loadAbsolutePaths(Path.of(""));
        ExampleGame game = new ExampleGame(System.out, args[0]);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            game.handle(in.nextLine());
        }
    }

    private void enchantment(String name, int maxLevel, boolean treasure, Item... items) {
        String description = name.substring(0, 1).toUpperCase() + name.substring(1).replace('_', ' ');
        enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name)),
                new Enchantment(Component.literal(description), Set.of(items), maxLevel))
                .bindTags(treasure ? List.of(EnchantmentTags.TREASURE) : List.of());
    }

    public void handle(String line) {
        String[] words = line.split(" ");
        try {
            switch (words[0]) {
                case "player" -> dispatcher.execute(line.substring(line.indexOf('/') + 1), playerSource);
                case "tab" -> dispatcher.getCompletionSuggestions(dispatcher.parse(line.substring(4).replaceFirst("^/", ""), console))
                        .join().getList().forEach(suggestion -> out.println(suggestion.getText()));
                case "place", "book", "enchant" -> world(words);
                default -> dispatcher.execute(line.replaceFirst("^/", ""), console);
            }
        } catch (CommandSyntaxException e) {
            out.println(e.getMessage());
        } catch (ReflectiveOperationException | RuntimeException e) {
            out.println("Can't do '" + line + "': " + e);
        }
    }

    private void world(String[] words) throws ReflectiveOperationException {
        int at = words[0].equals("place") ? 2 : 1;
        BlockPos pos = new BlockPos(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
        if (at == 2) {
            boolean table = words[1].equals("table");
            var state = (table ? Blocks.ENCHANTING_TABLE : Blocks.CHISELED_BOOKSHELF).defaultBlockState();
            level.setBlock(pos, state, 3);
            if (!table) {
                level.setBlockEntity(new ChiseledBookshelfBlockEntity(pos, state));
            }
            // In the game a cancelled place event undoes the placement; here the block and shelf
            // entity stay set whatever the handlers do.
            NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state));
            return;
        }
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
        if (words[0].equals("book")) {
            ((ChiseledBookshelfBlockEntity) level.getBlockEntity(pos)).setItem(Integer.parseInt(words[4]), EnchantmentHelper.createBook(new EnchantmentInstance(
                    enchantments.get(ResourceKey.create(Registries.ENCHANTMENT, Identifier.tryParse(words[5]))).orElseThrow(), Integer.parseInt(words[6]))));
            return;
        }
        ItemStack item = new ItemStack((Item) Items.class.getField(words[4].toUpperCase()).get(null));
        // NeoForge posts this event from the enchanting menu after the chosen enchantments are
        // already on the item; here the stack arrives bare, so any enchantments printed below were
        // added by handlers on the bus.
        NeoForge.EVENT_BUS.post(new PlayerEnchantItemEvent(player, item));
        var on = item.getEnchantments();
        out.println(item.getItem() + ": " + on.keySet().stream().map(e -> e.getKey().identifier() + " " + on.getLevel(e)).sorted()
                .collect(Collectors.joining(", ")));
    }
}
