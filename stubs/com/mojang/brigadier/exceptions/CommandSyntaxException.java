// Stand-in for Mojang's brigadier: a command line the parser refuses.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message, StringReader context) {
        super(message + " at position " + context.getCursor(), null, true, false);
    }
}
