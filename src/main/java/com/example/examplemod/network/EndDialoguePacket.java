/*
 * The packet carries no data: encode writes nothing and decode builds a fresh packet, so its
 * arrival is the whole message. handle queues the work on the main thread and calls
 * CutsceneManager.endCutscene() only on the client.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.CutsceneManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class EndDialoguePacket {
    
    public EndDialoguePacket() {
    }
    
    public static void encode(EndDialoguePacket packet, FriendlyByteBuf buffer) {
    }
    
    public static EndDialoguePacket decode(FriendlyByteBuf buffer) {
        return new EndDialoguePacket();
    }
    
    public static void handle(EndDialoguePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                CutsceneManager.endCutscene();
            });
        });
        // This is set outside the queued work, so the packet counts as handled straight away.
        ctx.get().setPacketHandled(true);
    }
}
