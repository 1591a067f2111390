// Stand-in for net.minecraft.world.item.Items (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item COAL = new Item(new Item.Properties());

    static {
        // Real Items register through BuiltInRegistries, not ForgeRegistries.
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "air"), AIR);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "coal"), COAL);
    }
}
