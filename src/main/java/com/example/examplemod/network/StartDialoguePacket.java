/*
 * A server-to-client message that carries a position as three doubles and an int id. On the client
 * it passes all four values to CutsceneManager.startCutscene.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.CutsceneManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class StartDialoguePacket {
    
    private final double zombieX;
    private final double zombieY;
    private final double zombieZ;
    private final int zombieId;
    
    public StartDialoguePacket(double zombieX, double zombieY, double zombieZ, int zombieId) {
        this.zombieX = zombieX;
        this.zombieY = zombieY;
        this.zombieZ = zombieZ;
        this.zombieId = zombieId;
    }
    
    /**
     * Writes three doubles and then an int, and decode reads them back positionally in the same
     * order. The constructor arguments therefore line up with X, Y, Z, id.
     */
    public static void encode(StartDialoguePacket packet, FriendlyByteBuf buffer) {
        buffer.writeDouble(packet.zombieX);
        buffer.writeDouble(packet.zombieY);
        buffer.writeDouble(packet.zombieZ);
        buffer.writeInt(packet.zombieId);
    }
    
    public static StartDialoguePacket decode(FriendlyByteBuf buffer) {
        return new StartDialoguePacket(
            buffer.readDouble(),
            buffer.readDouble(),
            buffer.readDouble(),
            buffer.readInt()
        );
    }
    
    /**
     * The handler is queued for the main thread, and DistExecutor limits the cutscene call to the
     * client distribution.
     */
    public static void handle(StartDialoguePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                CutsceneManager.startCutscene(packet.zombieX, packet.zombieY, packet.zombieZ, packet.zombieId);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
