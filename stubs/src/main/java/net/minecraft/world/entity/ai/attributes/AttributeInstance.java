// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double base;

    public AttributeInstance(double base) { this.base = base; }
    public void m_22100_(double v) { base = v; }
    /**
     * Just the base value; modifiers, which Minecraft adds in, are not kept.
     */
    public double getValue() { return base; }
}
