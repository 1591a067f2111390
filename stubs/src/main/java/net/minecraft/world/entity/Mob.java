// Stand-in for net.minecraft.world.entity.Mob (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    private LivingEntity target;
    private boolean persistenceRequired, noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected void m_8099_() { }
    public void m_21530_() { persistenceRequired = true; }
    public void m_6710_(LivingEntity t) { target = t; }
    public LivingEntity m_5448_() { return target; }

    /**
     * Only NoAI and PersistenceRequired are kept; the real Mob also saves equipment, drop chances
     * and leash data.
     */
    @Override protected void saveExtra(CompoundTag tag) {
        tag.m_128379_("NoAI", noAi);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }
    @Override protected void loadExtra(CompoundTag tag) {
        noAi = tag.m_128471_("NoAI");
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
