// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final List<SentParticles> particles = new ArrayList<>();

    /** Plain: one recorded m_8767_ call. */
    public record SentParticles(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public ServerLevel m_6018_() { return this; }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }

    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(type, x, y, z, count, dx, dy, dz, speed));
        // Every live player counts here, whatever the distance. The game counts only players near
        // enough to be sent the particles.
        return m_6907_().size();
    }

    /** Plain: the particles sent so far. */
    public List<SentParticles> getSentParticles() { return particles; }

    /** Plain: block-entity tickers, then each entity (tickCount++, tick()); then removed entities are dropped. */
    public void tick() {
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> t : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(t.getKey());
            if (be != null && tickers.get(t.getKey()) == t.getValue()) t.getValue().tick(this, t.getKey(), be.m_58900_(), be);
        }
        for (Entity e : new ArrayList<>(entities.values())) {
            if (e.isRemoved()) continue;
            e.f_19797_++;
            e.m_8119_();
        }
        dropRemovedEntities();
    }
}
