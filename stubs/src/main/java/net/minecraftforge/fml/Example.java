// Stand-in host example (not a Forge type): loads the mod as FML would and plays it from standard input.
package net.minecraftforge.fml;

import com.example.examplemod.ExampleMod;
import java.io.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.Blocks;

/** A flat stone world with the King's House near spawn; each line of standard input is a command typed by the player. */
public class Example {
    public static void main(String[] args) throws IOException {
        MinecraftServer server = ModLoader.start(ExampleMod.class);
        ServerLevel level = server.overworld();
        for (int x = -64; x < 64; x++)
            for (int z = -64; z < 64; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        ModLoader.placeFeature(level, new ResourceLocation("zombiekingsquest", "kings_house"), 42L, new BlockPos(24, 64, 24));
        ServerPlayer player = ModLoader.logIn("Steve", new BlockPos(0, 64, 0));
        int shown = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; line != null; line = in.readLine()) {
            if (!line.isBlank()) server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.strip());
            ModLoader.tick(20);
            List<Component> chat = player.getChatMessages();
            for (; shown < chat.size(); shown++) System.out.println(chat.get(shown).getString());
        }
    }
}
