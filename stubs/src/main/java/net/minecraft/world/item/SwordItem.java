// Stand-in for net.minecraft.world.item.SwordItem (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final Tier tier;
    private final float attackDamage;

    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(properties.durability(tier.getUses()));
        this.tier = tier;
        this.attackDamage = damage + tier.getAttackDamageBonus();
    }
}
