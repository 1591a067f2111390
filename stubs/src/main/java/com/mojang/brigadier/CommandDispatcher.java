// Stand-in for com.mojang.brigadier.CommandDispatcher (Minecraft 1.20.1 / Forge 47 host).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

/** Literal commands without arguments: the one shape the mod registers. */
public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { commands.put(command.getLiteral(), command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        // The whole trimmed line must equal a registered literal, while Brigadier parses the line
        // node by node.
        LiteralArgumentBuilder<S> cmd = commands.get(input.trim());
        if (cmd == null || cmd.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return cmd.getCommand().run(new CommandContext<>(source));
    }
}
