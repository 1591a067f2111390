/*
 * A server-to-client message that carries a list of option strings and a phase number. On the
 * client it hands both to ClientDialogueHandler.showOptions. The phase is what the client echoes
 * back in DialogueOptionSelectedPacket, so the server can match the reply.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientDialogueHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ShowDialogueOptionsPacket {
    
    private final List<String> options;
    private final int dialoguePhase;
    
    public ShowDialogueOptionsPacket(List<String> options, int phase) {
        this.options = options;
        this.dialoguePhase = phase;
    }
    
    /**
     * The wire format is an int count, then each string, then the phase. decode reads the fields
     * in exactly this order, so an empty list is just a zero count followed by the phase.
     */
    public static void encode(ShowDialogueOptionsPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.options.size());
        for (String option : packet.options) {
            buffer.m_130070_(option);
        }
        buffer.writeInt(packet.dialoguePhase);
    }
    
    public static ShowDialogueOptionsPacket decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        List<String> options = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            options.add(buffer.m_130277_());
        }
        int phase = buffer.readInt();
        return new ShowDialogueOptionsPacket(options, phase);
    }
    
    /**
     * The work is queued for the main thread, and DistExecutor runs the body only on the client
     * distribution.
     */
    public static void handle(ShowDialogueOptionsPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                ClientDialogueHandler.showOptions(packet.options, packet.dialoguePhase);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
