// Stand-in for net.minecraft.world.item.crafting.RecipeType (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item.crafting;

public class RecipeType<T> {
    public static final RecipeType<Object> f_44108_ = new RecipeType<>("smelting");
    private final String id;

    private RecipeType(String id) { this.id = id; }
    @Override public String toString() { return id; }
}
