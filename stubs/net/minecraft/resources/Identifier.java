// Stand-in for Minecraft 1.21.11: a namespaced id such as minecraft:mending.
package net.minecraft.resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public record Identifier(String namespace, String path) {
    private static final Pattern VALID = Pattern.compile("(?:([a-z0-9_.-]+):)?([a-z0-9_./-]+)");

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /** Null when the text is not a valid id; with no namespace, minecraft is meant. */
    public static Identifier tryParse(String text) {
        Matcher matcher = VALID.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        return new Identifier(matcher.group(1) == null ? "minecraft" : matcher.group(1), matcher.group(2));
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
