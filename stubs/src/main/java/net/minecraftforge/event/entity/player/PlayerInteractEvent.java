// Stand-in for net.minecraftforge.event.entity.player.PlayerInteractEvent (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    /**
     * Has no getter, unlike Forge's getHand, and position and face are also dropped.
     */
    private final InteractionHand hand;

    public PlayerInteractEvent(Player player, InteractionHand hand) { super(player); this.hand = hand; }

    @net.minecraftforge.eventbus.api.Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) { super(player, hand); this.target = target; }

        public Entity getTarget() { return target; }
    }
}
