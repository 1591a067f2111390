// Stand-in for net.minecraft.world.entity.ai.goal.Goal (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal { }
