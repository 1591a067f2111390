/*
 * A server-to-client message that carries one line of speech and a camera value. On the client it
 * first triggers a camera shake whose strength depends on that value. It then shows the message
 * through ClientDialogueHandler.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientDialogueHandler;
import com.example.examplemod.client.CutsceneManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ZombieSpeakPacket {
    
    private final String message;
    private final int cameraAngle;
    
    public ZombieSpeakPacket(String message, int cameraAngle) {
        this.message = message;
        this.cameraAngle = cameraAngle;
    }
    
    /**
     * Writes the string and then the int, in the same order decode reads them.
     */
    public static void encode(ZombieSpeakPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.message);
        buffer.writeInt(packet.cameraAngle);
    }
    
    public static ZombieSpeakPacket decode(FriendlyByteBuf buffer) {
        return new ZombieSpeakPacket(buffer.m_130277_(), buffer.readInt());
    }
    
    public static void handle(ZombieSpeakPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // Only camera value 2 gives the 0.4 shake. Every other value, such as the 0 and 1
                // sent by the dialogue handler, gives 0.15.
                if (packet.cameraAngle == 2) {
                    CutsceneManager.triggerShake(0.4f);
                } else {
                    CutsceneManager.triggerShake(0.15f);
                }
                // The shake is triggered before the message, and the camera value is also passed
                // on for ClientDialogueHandler to use.
                ClientDialogueHandler.showZombieMessage(packet.message, packet.cameraAngle);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
