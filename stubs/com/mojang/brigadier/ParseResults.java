// Stand-in for Mojang's brigadier: how far a command line matched the tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseResults<S> {
    final S source;
    final StringReader reader;
    /** The root, then a node per word matched. */
    final List<ArgumentBuilder<S, ?>> path = new ArrayList<>();
    final Map<String, Object> arguments = new HashMap<>();
    /**
     * Only one here; brigadier keeps one per node.
     */
    CommandSyntaxException exception;

    ParseResults(S source, StringReader reader) {
        this.source = source;
        this.reader = reader;
    }
}
