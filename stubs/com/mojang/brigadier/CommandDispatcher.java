// Stand-in for Mojang's Brigadier (not served by any registry here): parses a command line through the
// registered tree and runs the command it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> last = parse(roots, new StringReader(input), source, arguments);
        if (last == null || last.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return last.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Returns the node the line ends on, or null when no child the source may use reads it. A literal
     * that matches the next word is the only candidate; otherwise each argument is tried in turn.
     */
    private ArgumentBuilder<S, ?> parse(List<ArgumentBuilder<S, ?>> children, StringReader reader, S source,
                                        Map<String, Object> arguments) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> candidates = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.matches(reader)) {
                candidates = List.of(child);
                break;
            }
            if (!(child instanceof LiteralArgumentBuilder<?>)) {
                candidates.add(child);
            }
        }
        CommandSyntaxException error = null;
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> child : candidates) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            try {
                child.parse(reader, arguments);
                if (!reader.canRead()) {
                    return child;
                }
                if (reader.peek() != ' ') {
                    throw new CommandSyntaxException("Incorrect argument for command");
                }
                reader.skip();
                ArgumentBuilder<S, ?> last = parse(child.getArguments(), reader, source, arguments);
                if (last != null) {
                    return last;
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
            reader.setCursor(start);
        }
        if (error != null) {
            throw error;
        }
        return null;
    }
}
