/*
 * Sets up one Forge SimpleChannel for the mod and registers five message types on it. Each type is
 * given an encoder, a decoder and a main-thread handler. Four types go from server to client and
 * one goes from client to server. The two send helpers wrap the channel so callers pass only the
 * message and, when sending to a client, the player.
 */
package com.example.examplemod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    
    /**
     * Both sides accept the channel only when the other side's version string equals this one
     * exactly.
     */
    private static final String PROTOCOL_VERSION = "1";
    
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("zombiekingsquest", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    
    /**
     * Ids are handed out in call order. Client and server must therefore register the same classes
     * in the same sequence, because reordering changes every id after the move.
     */
    private static int packetId = 0;
    
    private static int nextId() {
        return packetId++;
    }
    
    /**
     * Gives ids 0 to 4 in the order below. Calling this a second time would continue numbering
     * from 5.
     */
    public static void register() {
        CHANNEL.messageBuilder(StartDialoguePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(StartDialoguePacket::encode)
            .decoder(StartDialoguePacket::decode)
            .consumerMainThread(StartDialoguePacket::handle)
            .add();
        
        CHANNEL.messageBuilder(ShowDialogueOptionsPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ShowDialogueOptionsPacket::encode)
            .decoder(ShowDialogueOptionsPacket::decode)
            .consumerMainThread(ShowDialogueOptionsPacket::handle)
            .add();
        
        CHANNEL.messageBuilder(ZombieSpeakPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ZombieSpeakPacket::encode)
            .decoder(ZombieSpeakPacket::decode)
            .consumerMainThread(ZombieSpeakPacket::handle)
            .add();
        
        CHANNEL.messageBuilder(EndDialoguePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(EndDialoguePacket::encode)
            .decoder(EndDialoguePacket::decode)
            .consumerMainThread(EndDialoguePacket::handle)
            .add();
        
        // The only message that goes to the server; its handler is the dialogue state machine in
        // DialogueOptionSelectedPacket.
        CHANNEL.messageBuilder(DialogueOptionSelectedPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(DialogueOptionSelectedPacket::encode)
            .decoder(DialogueOptionSelectedPacket::decode)
            .consumerMainThread(DialogueOptionSelectedPacket::handle)
            .add();
    }
    
    /**
     * Sends the message to that one player only.
     */
    public static void sendToPlayer(Object packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
    
    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }
}
