// Stand-in for net.minecraft.client.model.ZombieModel (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieModel<T extends Zombie> extends EntityModel<T> {
    public ZombieModel(ModelPart root) { super(root); }
}
