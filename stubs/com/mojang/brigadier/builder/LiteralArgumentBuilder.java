// Stand-in for Mojang's brigadier: a fixed word of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        return reader.readUnquotedString().equals(literal);
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Brigadier lowercases the literal before this prefix test; this stub does not, so
        // literals with capitals are never suggested.
        return literal.startsWith(builder.getRemainingLowerCase()) ? builder.suggest(literal).buildFuture() : builder.buildFuture();
    }
}
