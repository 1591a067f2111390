// Stand-in for net.minecraftforge.common.capabilities.ForgeCapabilities (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>();
}
