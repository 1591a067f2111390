// Stand-in for net.minecraft.world.item.CreativeModeTabs (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients"), f_256797_ = key("combat"),
            f_256776_ = key("natural_blocks"), f_256788_ = key("functional_blocks");
    /**
     * The real class has no such list field.
     */
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(f_256968_, f_256797_, f_256776_, f_256788_);

    private static ResourceKey<CreativeModeTab> key(String name) {
        return new ResourceKey<>(new ResourceLocation("creative_mode_tab"), new ResourceLocation(name));
    }
}
