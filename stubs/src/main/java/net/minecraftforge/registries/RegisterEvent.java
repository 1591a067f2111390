// Stand-in for net.minecraftforge.registries.RegisterEvent (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's RegisterEvent, this stub offers no register methods.
 */
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    public IForgeRegistry<?> getRegistry() { return registry; }
}
