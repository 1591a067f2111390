// Stand-in for net.minecraft.world.entity.monster.Zombie (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    /**
     * Lacks follow range (35) and reinforcements chance, which the real zombie attributes include.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22281_, 3).m_22268_(Attributes.f_22284_, 2).m_22268_(Attributes.f_22278_, 0).m_22268_(Attributes.f_22282_, 0);
    }

    @Override public MobType m_6336_() { return MobType.f_21641_; }
    @Override public float m_20192_() { return 1.74F; }
    protected boolean m_5884_() { return true; }
    protected boolean m_7593_() { return true; }
}
