// Stand-in for net.minecraft.client.multiplayer.ClientLevel (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** The client's view of a level: reads blocks and entities of the server level (the local player stands for its server player). */
public class ClientLevel extends Level {
    public final ServerLevel serverLevel;

    public ClientLevel(ServerLevel serverLevel) { super(true); this.serverLevel = serverLevel; }

    private static Entity local(Entity e) {
        Minecraft mc = Minecraft.m_91087_();
        return mc != null && mc.f_91074_ != null && e == mc.f_91074_.serverPlayer ? mc.f_91074_ : e;
    }

    @Override public BlockState m_8055_(BlockPos pos) { return serverLevel.m_8055_(pos); }
    /**
     * This hands back the server's own block entity, so client and server code share one object.
     * The game keeps a separate copy on the client.
     */
    @Override public BlockEntity m_7702_(BlockPos pos) { return serverLevel.m_7702_(pos); }
    @Override public Entity m_6815_(int id) { return local(serverLevel.m_6815_(id)); }
    @Override public Player m_46003_(UUID uuid) { return (Player) local(serverLevel.m_46003_(uuid)); }
    @Override public List<Entity> getEntities() { return serverLevel.getEntities().stream().map(ClientLevel::local).toList(); }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return serverLevel.m_6443_(Entity.class, box, e -> true).stream().map(ClientLevel::local)
                .filter(type::isInstance).map(type::cast).filter(filter).toList();
    }
}
