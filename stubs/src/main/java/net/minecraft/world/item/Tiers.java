// Stand-in for net.minecraft.world.item.Tiers (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    NETHERITE(2031, 4.0F);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) { this.uses = uses; this.damage = damage; }
    @Override public int getUses() { return uses; }
    @Override public float getAttackDamageBonus() { return damage; }
}
