// Stand-in for net.minecraftforge.network.PacketDistributor (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) { return new PacketTarget((ServerPlayer) input.get()); }

    /** Plain: the player a PLAY_TO_CLIENT packet goes to. */
    public record PacketTarget(ServerPlayer player) {}
}
