// Stand-in for net.minecraftforge.network.NetworkEvent (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) { this.direction = direction; this.sender = sender; }

        /** Packets are handled on the main thread already: the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        /** The sending player for PLAY_TO_SERVER, else null. */
        public ServerPlayer getSender() { return direction == NetworkDirection.PLAY_TO_SERVER ? sender : null; }

        public void setPacketHandled(boolean handled) {}
    }
}
