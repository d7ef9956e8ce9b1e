// Stand-in for Mojang's brigadier: a cursor over the command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    /**
     * Stops only at a space here, unlike brigadier, which also stops at characters not allowed
     * unquoted, such as ':'.
     */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && peek() != ' ') {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    public int readInt() throws CommandSyntaxException {
        return readNumber("integer", Integer::valueOf);
    }

    public float readFloat() throws CommandSyntaxException {
        return readNumber("float", Float::valueOf);
    }

    private <T> T readNumber(String kind, Function<String, T> parser) throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) {
            cursor++;
        }
        String number = string.substring(start, cursor);
        try {
            return parser.apply(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid " + kind + " '" + number + "'", this);
        }
    }
}
