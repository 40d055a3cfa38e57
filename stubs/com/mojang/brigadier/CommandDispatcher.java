// Stand-in for Brigadier's CommandDispatcher: literal trees only.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /** A literal of a name already registered is merged into the existing node. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Matches words only against literal children; unlike Brigadier there are no argument nodes or
     * redirects, and register returns nothing instead of the node.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        int pos = 0;
        for (String word : input.trim().split(" +")) {
            LiteralArgumentBuilder<S> next = node.getChildren().get(word);
            if (next == null) {
                throw new CommandSyntaxException((node == root ? "Unknown command" : "Incorrect argument for command")
                        + " at position " + pos + ": " + input.substring(0, pos) + "<--[HERE]", pos);
            }
            node = next;
            pos += word.length() + 1;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command at position " + input.length()
                    + ": " + input + "<--[HERE]", input.length());
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
