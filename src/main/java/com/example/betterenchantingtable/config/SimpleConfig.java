package com.example.betterenchantingtable.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import static com.example.betterenchantingtable.BetterEnchantingTable.LOGGER;

/**
 * The mod's JSON file, config.json in the given folder. A missing file is written with the
 * defaults; a file that can't be read or parsed throws and leaves the values held so far.
 */
public class SimpleConfig {
    /**
     * Pretty printing puts a space after each colon, and the tests match on that ("\"3\": 4.5").
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path configFile;
    private ConfigData config;

    public SimpleConfig(Path configDir) throws IOException {
        this.configFile = configDir.resolve("config.json");
        // An existing file is read as it is. A parse failure here leaves the constructor
        // unchecked.
        if (Files.exists(configFile)) {
            reload();
        } else {
            config = new ConfigData();
            // The folder must exist before the first save, because saveConfig does not create it.
            Files.createDirectories(configDir);
            saveConfig();
        }
    }

    public ConfigData getConfig() {
        return config;
    }

    /** Failures are logged: the commands that save have no way to report them. */
    public void saveConfig() {
        try (Writer writer = Files.newBufferedWriter(configFile)) {
            GSON.toJson(config, writer);
        } catch (IOException e) {
            LOGGER.error("Failed to save config to {}", configFile, e);
        }
    }

    public void reload() {
        try {
            // Gson gives null for an empty file, so this check keeps config from ever being null.
            // Parse errors are unchecked, and config keeps its old value.
            config = Objects.requireNonNull(GSON.fromJson(Files.readString(configFile), ConfigData.class), "the file is empty");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fields missing from the file keep these defaults. */
    public static class ConfigData {
        /**
         * Keys are max levels as strings. A map in the file replaces this one whole: {"2": 7.0}
         * leaves no entry for 1.
         */
        public Map<String, Double> boostByMaxLevel = new TreeMap<>(Map.of(
                "1", 3.0, "2", 2.5, "3", 2.0, "4", 1.5, "5", 1.0));
        public List<String> exclusive = new ArrayList<>();
        public List<String> excluded = new ArrayList<>();
        public boolean enableMessages = true;
    }
}
