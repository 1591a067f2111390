// Stand-in for net.minecraft.world.item.SwordItem (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

public class SwordItem extends Item {
    /** A sword wears down, so it does not stack. */
    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        // Tier, damage and speed are ignored, so there is no durability or attack bonus, unlike
        // the real sword.
        super(properties.m_41487_(1));
    }
}
