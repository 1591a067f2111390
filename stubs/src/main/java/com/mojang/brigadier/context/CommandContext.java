// Stand-in for com.mojang.brigadier.context.CommandContext (Minecraft 1.20.1 / Forge 47 host).
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) { this.source = source; }

    public S getSource() { return source; }
}
