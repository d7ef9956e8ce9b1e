// Stand-in for Mojang's brigadier: the command tree, its parser and its completion.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";

    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Returns nothing in this stub, unlike brigadier, whose register gives back the built node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Matches word by word; a node whose requirement fails for the source is not there. */
    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        ParseResults<S> result = new ParseResults<>(source, reader);
        result.path.add(root);
        while (result.exception == null) {
            int start = reader.getCursor();
            result.exception = new CommandSyntaxException(UNKNOWN, reader);
            // The first child that matches wins here, while brigadier tries every relevant child
            // and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : result.path.get(result.path.size() - 1).getArguments()) {
                reader.setCursor(start);
                try {
                    if (child.getRequirement().test(source) && child.parse(reader, result.arguments)) {
                        if (reader.canRead() && reader.peek() != ' ') {
                            throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
                        }
                        result.path.add(child);
                        result.exception = null;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    result.exception = e;
                }
            }
            if (!reader.canRead()) {
                break;
            }
            reader.setCursor(reader.getCursor() + 1);
        }
        return result;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        if (parse.exception != null) {
            throw parse.exception;
        }
        Command<S> command = parse.path.get(parse.path.size() - 1).getCommand();
        if (command == null) {
            throw new CommandSyntaxException(UNKNOWN, parse.reader);
        }
        return command.run(new CommandContext<>(source, parse.arguments));
    }

    /** Completes the last word of the line, when every word before it matched. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.reader.getString();
        int words = input.split(" ", -1).length;
        SuggestionsBuilder builder = new SuggestionsBuilder(input, input.lastIndexOf(' ') + 1);
        if (parse.path.size() >= words) {
            for (ArgumentBuilder<S, ?> child : parse.path.get(words - 1).getArguments()) {
                try {
                    if (child.getRequirement().test(parse.source)) {
                        child.listSuggestions(new CommandContext<>(parse.source, parse.arguments), builder).join();
                    }
                } catch (CommandSyntaxException ignored) {
                    // a provider that fails offers nothing
                }
            }
        }
        return builder.buildFuture();
    }
}
