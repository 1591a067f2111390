// Stand-in for net.minecraft.MethodsReturnNonnullByDefault (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft;

import java.lang.annotation.*;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PACKAGE, ElementType.TYPE})
public @interface MethodsReturnNonnullByDefault {
}
