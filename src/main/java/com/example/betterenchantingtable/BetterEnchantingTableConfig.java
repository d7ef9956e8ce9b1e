/*
 * Holds the mod's settings in one lazily created instance: boost multipliers keyed by an
 * enchantment's maximum level, the exclusive and excluded enchantment id sets, and the message
 * switch. Loading copies them from SimpleConfig's string-based data, skipping keys or ids that do
 * not parse. Each change method updates memory first and then, only if a SimpleConfig is attached,
 * mirrors the string form into its data and saves. Getters for collections return copies.
 */
package com.example.betterenchantingtable;

import com.example.betterenchantingtable.config.SimpleConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class BetterEnchantingTableConfig {

    /**
     * Created on the first getInstance call; reload refills this same instance instead of
     * replacing it.
     */
    private static BetterEnchantingTableConfig INSTANCE;
    private static final Logger LOG = BetterEnchantingTable.LOGGER;

    // Our main config fields
    private final Map<Integer, Double> boostByMaxLevel = new HashMap<>();
    /**
     * These sets hold parsed identifiers, while the config data keeps their namespace:path text.
     */
    private final Set<Identifier> exclusive = new HashSet<>();
    private final Set<Identifier> excluded = new HashSet<>();
    /**
     * Stays true until a config load or a setter changes it.
     */
    private boolean enableMessages = true;

    // Reference to the simple config for saving
    private SimpleConfig simpleConfig;

    private BetterEnchantingTableConfig() {
        // private constructor for singleton
    }

    public static BetterEnchantingTableConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BetterEnchantingTableConfig();
        }
        return INSTANCE;
    }

    /**
     * Set the simple config reference for saving operations
     */
    public void setSimpleConfig(SimpleConfig simpleConfig) {
        // Only attaches the config for later saving; unlike loadFromSimpleConfig, it does not read
        // any values from it.
        this.simpleConfig = simpleConfig;
    }

    /**
     * Load the boost map and enchantment lists from the given SimpleConfig
     */
    public void loadFromSimpleConfig(SimpleConfig config) {
        // Keeps the reference so the change methods later write into this same ConfigData and save
        // it.
        this.simpleConfig = config;
        SimpleConfig.ConfigData configData = config.getConfig();

        // boostByMaxLevel
        boostByMaxLevel.clear();
        configData.boostByMaxLevel.forEach((keyStr, value) -> {
            try {
                // Keys are stored as text: "3" becomes 3 and "three" is logged and skipped. "03"
                // and "3" both parse to 3, so whichever comes later in iteration wins.
                int maxLvl = Integer.parseInt(keyStr);
                boostByMaxLevel.put(maxLvl, value);
            } catch (NumberFormatException e) {
                LOG.warn("Invalid level in config: {}", keyStr);
            }
        });

        // exclusive
        exclusive.clear();
        for (String str : configData.exclusive) {
            // tryParse returns null for text that is not a valid identifier; duplicate ids merge
            // in the set.
            Identifier id = Identifier.tryParse(str);
            if (id != null) {
                exclusive.add(id);
            } else {
                LOG.warn("Invalid ResourceLocation in exclusive list: {}", str);
            }
        }

        // excluded
        excluded.clear();
        for (String str : configData.excluded) {
            Identifier id = Identifier.tryParse(str);
            if (id != null) {
                excluded.add(id);
            } else {
                LOG.warn("Invalid ResourceLocation in excluded list: {}", str);
            }
        }

        enableMessages = configData.enableMessages;

        LOG.info("[BetterEnchantingTableConfig] Loaded config successfully!");
        LOG.info("boostByMaxLevel={}, exclusive={}, excluded={}", boostByMaxLevel, exclusive, excluded);
    }

    // ----------------------------------------------------------------
    // Runtime modification methods for commands
    // ----------------------------------------------------------------

    public void setBoost(int level, float multiplier) {
        // The float is widened to double exactly, so 1.1f is stored as about 1.100000023841858,
        // not 1.1.
        boostByMaxLevel.put(level, (double) multiplier);

        // Update the simple config and save
        if (simpleConfig != null) {
            simpleConfig.getConfig().boostByMaxLevel.put(String.valueOf(level), (double) multiplier);
            simpleConfig.saveConfig();
        }
    }

    public void addExclusive(Identifier enchantment) {
        exclusive.add(enchantment);

        // Update the simple config and save
        if (simpleConfig != null) {
            // The set ignores an id that is already present; the text saved to the file is the
            // identifier's namespace:path form.
            simpleConfig.getConfig().exclusive.add(enchantment.toString());
            simpleConfig.saveConfig();
        }
    }

    public void removeExclusive(Identifier enchantment) {
        // In memory the match is on the parsed identifier, while in the file the match is on its
        // namespace:path text.
        exclusive.remove(enchantment);

        // Update the simple config and save
        if (simpleConfig != null) {
            simpleConfig.getConfig().exclusive.remove(enchantment.toString());
            simpleConfig.saveConfig();
        }
    }

    public void addExcluded(Identifier enchantment) {
        excluded.add(enchantment);

        // Update the simple config and save
        if (simpleConfig != null) {
            simpleConfig.getConfig().excluded.add(enchantment.toString());
            simpleConfig.saveConfig();
        }
    }

    public void removeExcluded(Identifier enchantment) {
        excluded.remove(enchantment);

        // Update the simple config and save
        if (simpleConfig != null) {
            simpleConfig.getConfig().excluded.remove(enchantment.toString());
            simpleConfig.saveConfig();
        }
    }

    /**
     * Re-reads the file and then rebuilds every in-memory field from it; does nothing if no config
     * was ever attached.
     */
    public void reload() {
        if (simpleConfig != null) {
            simpleConfig.reload();
            loadFromSimpleConfig(simpleConfig);
        }
    }

    // ----------------------------------------------------------------
    // Validation
    // ----------------------------------------------------------------
    public boolean isValidEnchantment(Identifier enchantmentId, MinecraftServer server) {
        // Returns false when the server's registries have no enchantment registry, and otherwise
        // checks whether that key is registered.
        return server.registryAccess()
                .lookup(Registries.ENCHANTMENT)
                .map(lookup -> {
                    ResourceKey<@NotNull Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, enchantmentId);
                    return lookup.get(key).isPresent();
                })
                .orElse(false);
    }

    // ----------------------------------------------------------------
    // Getters & boost logic
    // ----------------------------------------------------------------
    public Map<Integer, Double> getBoostMap() {
        // Returns copies, so callers can't change the live map or sets.
        return new HashMap<>(boostByMaxLevel);
    }

    public Set<Identifier> getExclusive() {
        return new HashSet<>(exclusive);
    }

    public Set<Identifier> getExcluded() {
        return new HashSet<>(excluded);
    }

    public double getBoostForMaxLevel(int maxLevel) {
        // Returns 0.0, not a neutral 1.0, for a level with no entry: with {1: 2.0} configured,
        // asking for level 3 gives 0.0.
        return boostByMaxLevel.getOrDefault(maxLevel, 0.0);
    }

    public boolean isExclusive(Identifier id) {
        return exclusive.contains(id);
    }

    public boolean isExcluded(Identifier id) {
        return excluded.contains(id);
    }

    /**
     * With no config attached, the switch is kept in memory and lasts only until restart.
     */
    public boolean getEnableMessages() {
        return enableMessages;
    }

    /**
     * The in-memory flag always changes; the file is updated only when a config is attached.
     */
    public void setEnableMessages(boolean enable) {
        enableMessages = enable;
        if (simpleConfig != null) {
            simpleConfig.getConfig().enableMessages = enable;
            simpleConfig.saveConfig();
        }
    }
}
