// Stand-in for net.minecraft.world.level.material.FluidState (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.material;

public class FluidState {
    /** Plain: no fluid. */
    public static final FluidState EMPTY = new FluidState(null);
    private final String fluid;
    /** Plain: the fluid's id, null for none. */
    public FluidState(String fluid) { this.fluid = fluid; }
    public boolean m_76178_() { return fluid == null; }
    @Override public String toString() { return fluid == null ? "empty" : fluid; }
}
