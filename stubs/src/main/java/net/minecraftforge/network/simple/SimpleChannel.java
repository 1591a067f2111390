// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    private final Set<Integer> ids = new HashSet<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** The host's one client is the local player's: packets for other players are dropped. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (localPlayer() == target.player()) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    /**
     * The sender is the local player's server-side player, or null when there is no local player.
     */
    public <M> void sendToServer(M message) { deliver(message, NetworkDirection.PLAY_TO_SERVER, localPlayer()); }

    private static ServerPlayer localPlayer() {
        Minecraft mc = Minecraft.m_91087_();
        return mc == null || mc.f_91074_ == null ? null : mc.f_91074_.serverPlayer;
    }

    /** Plain: the direction a message class is registered for on this channel, or null. */
    public NetworkDirection directionOf(Class<?> type) { MessageBuilder<?> mb = byType.get(type); return mb == null ? null : mb.direction; }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection dir, ServerPlayer sender) {
        MessageBuilder<M> mb = (MessageBuilder<M>) byType.get(message.getClass());
        if (mb == null || mb.direction != dir) throw new IllegalStateException(name + " cannot send " + message.getClass() + " " + dir);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        mb.encoder.accept(message, buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(dir, sender);
        // Encodes, decodes and handles in one call on the sending thread with no connection
        // between, unlike the host, which sends the bytes and handles them on the receiving side.
        mb.consumer.accept(mb.decoder.apply(buf), () -> ctx);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel; this.type = type; this.id = id; this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> h) { consumer = h; return this; }

        public void add() {
            if (!channel.ids.add(id) || channel.byType.putIfAbsent(type, this) != null)
                throw new IllegalStateException("Duplicate message " + id + " " + type);
        }
    }
}
