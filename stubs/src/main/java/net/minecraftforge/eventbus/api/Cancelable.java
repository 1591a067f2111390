// Stand-in for net.minecraftforge.eventbus.api.Cancelable (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) @Inherited
public @interface Cancelable {}
