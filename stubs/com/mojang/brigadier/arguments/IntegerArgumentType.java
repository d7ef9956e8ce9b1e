// Stand-in for Mojang's brigadier: a whole number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        return checkBounds(reader, start, "Integer", reader.readInt(), minimum, maximum);
    }

    /** Gives the value back, or refuses it with the cursor put back at its start. */
    static <T extends Comparable<T>> T checkBounds(StringReader reader, int start, String kind, T value, T min, T max)
            throws CommandSyntaxException {
        String problem = value.compareTo(min) < 0 ? "less than " + min : value.compareTo(max) > 0 ? "more than " + max : null;
        if (problem == null) {
            return value;
        }
        reader.setCursor(start);
        throw new CommandSyntaxException(kind + " must not be " + problem + ", found " + value, reader);
    }
}
