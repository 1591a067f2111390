// Stand-in for net.minecraft.world.level.Level (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** Blocks in chunk columns (non-air states only), block entities with tickers, entities by id and UUID. */
public abstract class Level {
    private static final int MIN_Y = -64, MAX_Y = 320;
    public final boolean f_46443_;
    private final Map<Long, TreeMap<Integer, BlockState>[]> chunks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<UUID, Entity> byUuid = new HashMap<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    /** Plain: one recorded m_5594_ call. */
    public record PlayedSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    /**
     * Always null here, even for a server-side level.
     */
    public MinecraftServer m_7654_() { return null; }
    public DamageSources m_269111_() { return damageSources; }
    public int m_141937_() { return MIN_Y; }

    private static long key(int cx, int cz) { return ((long) cx << 32) ^ (cz & 0xFFFFFFFFL); }

    @SuppressWarnings("unchecked")
    private TreeMap<Integer, BlockState> column(BlockPos p, boolean create) {
        TreeMap<Integer, BlockState>[] cols = chunks.get(key(p.m_123341_() >> 4, p.m_123343_() >> 4));
        if (cols == null && create) chunks.put(key(p.m_123341_() >> 4, p.m_123343_() >> 4), cols = new TreeMap[256]);
        if (cols == null) return null;
        int i = (p.m_123341_() & 15) * 16 + (p.m_123343_() & 15);
        if (cols[i] == null && create) cols[i] = new TreeMap<>();
        return cols[i];
    }

    /**
     * True only once a block was set in that chunk, not when it is loaded as in Minecraft.
     */
    public boolean m_7232_(int chunkX, int chunkZ) { return chunks.containsKey(key(chunkX, chunkZ)); }

    public BlockState m_8055_(BlockPos pos) {
        TreeMap<Integer, BlockState> col = column(pos, false);
        BlockState s = col == null ? null : col.get(pos.m_123342_());
        // Air also comes back outside the build height, where Minecraft gives void air.
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    /** First air above the column's highest non-air block (world bottom for an empty column). */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        TreeMap<Integer, BlockState> col = column(pos, false);
        // The heightmap type is ignored, so every non-air block counts as ground.
        return new BlockPos(pos.m_123341_(), col == null || col.isEmpty() ? MIN_Y : col.lastKey() + 1, pos.m_123343_());
    }

    /** Stores the state; on a change calls the old block's onRemove, then makes the new block's block entity and ticker. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored: neighbours are never notified and the new block's onPlace is not
        // called, unlike Minecraft.
        if (pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y) return false;
        BlockState old = m_8055_(pos);
        TreeMap<Integer, BlockState> col = column(pos, true);
        if (old.equals(state)) return false;
        if (state.m_60795_()) col.remove(pos.m_123342_()); else col.put(pos.m_123342_(), state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity be = blockEntities.get(pos);
        if (be != null) be.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock eb && (be = eb.m_142194_(pos, state)) != null) {
            be.setLevel(this);
            blockEntities.put(pos, be);
            BlockEntityTicker t = eb.m_142354_(this, state, (BlockEntityType) be.getType());
            if (t != null) tickers.put(pos, t);
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Plain: drops the block entity at pos and its ticker, marking it removed. */
    public void removeBlockEntity(BlockPos pos) {
        tickers.remove(pos);
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /**
     * This and the next method are no-ops; Minecraft sends the change to clients and updates
     * neighbouring comparators.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void m_46717_(BlockPos pos, Block block) {}

    /**
     * No EntityJoinLevelEvent is posted, so nothing can cancel the add as in Forge.
     */
    public boolean m_7967_(Entity e) {
        if (e.isRemoved() || byUuid.containsKey(e.m_20148_()) || entities.containsKey(e.m_19879_())) return false;
        entities.put(e.m_19879_(), e);
        byUuid.put(e.m_20148_(), e);
        return true;
    }

    public Entity m_6815_(int id) { Entity e = entities.get(id); return e == null || e.isRemoved() ? null : e; }
    public Player m_46003_(UUID uuid) { return byUuid.get(uuid) instanceof Player p && !p.isRemoved() ? p : null; }

    /** Plain: every entity (removed ones stay until the next tick). */
    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }

    protected void dropRemovedEntities() {
        for (Iterator<Entity> it = entities.values().iterator(); it.hasNext(); ) {
            Entity e = it.next();
            if (e.isRemoved()) { it.remove(); byUuid.remove(e.m_20148_()); }
        }
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values())
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    /**
     * Only records the call; no player hears anything.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, pos, sound, source, volume, pitch));
    }

    /** Plain: the sounds played so far. */
    public List<PlayedSound> getPlayedSounds() { return sounds; }
}
