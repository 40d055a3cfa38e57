// Stand-in for Brigadier's LiteralArgumentBuilder; a built literal also serves as its tree node.
package com.mojang.brigadier.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;

/**
 * Lacks Brigadier's requires, redirect and fork, and then takes only literal builders, where
 * Brigadier also takes argument builders and nodes.
 */
public class LiteralArgumentBuilder<S> {
    private final String literal;
    private Command<S> command;
    private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        LiteralArgumentBuilder<S> existing = children.get(child.literal);
        if (existing == null) children.put(child.literal, child);
        else existing.merge(child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Brigadier's merge of a literal registered twice: the later command wins, children join. */
    public void merge(LiteralArgumentBuilder<S> other) {
        if (other.command != null) command = other.command;
        for (LiteralArgumentBuilder<S> child : other.children.values()) then(child);
    }

    public Command<S> getCommand() { return command; }
    public Map<String, LiteralArgumentBuilder<S>> getChildren() { return children; }
}
