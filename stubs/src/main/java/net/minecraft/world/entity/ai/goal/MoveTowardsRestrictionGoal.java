// Stand-in for net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class MoveTowardsRestrictionGoal extends Goal {
    public MoveTowardsRestrictionGoal(Mob mob, double speed) { }
}
