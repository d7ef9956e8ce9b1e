// Stand-in for Minecraft 1.21.11: offers the candidates that fit what is typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> suggest(Stream<String> strings, SuggestionsBuilder builder) {
        // Prefix only; the game also matches just after a dot or underscore.
        strings.filter(s -> s.toLowerCase().startsWith(builder.getRemainingLowerCase())).forEach(builder::suggest);
        return builder.buildFuture();
    }

    /** An id fits when it, or its path alone, starts with what is typed. */
    static CompletableFuture<Suggestions> suggestResource(Iterable<Identifier> ids, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        for (Identifier id : ids) {
            if (id.toString().startsWith(typed) || id.getPath().startsWith(typed)) {
                builder.suggest(id.toString());
            }
        }
        return builder.buildFuture();
    }
}
