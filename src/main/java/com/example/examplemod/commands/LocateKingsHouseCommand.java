package com.example.examplemod.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Command to locate King's House structures.
 * Usage: /locatekingshouse
 *
 * Searches the loaded chunks around the player for King's House structures
 * and reports the coordinates of the nearest one.
 */
public class LocateKingsHouseCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("locatekingshouse")
            .executes(LocateKingsHouseCommand::execute));
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        // Only a ServerPlayer source is accepted. Any other source gets an error and result 0.
        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("This command can only be used by a player."));
            return 0;
        }

        ServerLevel level = source.m_81372_();
        BlockPos playerPos = player.m_20183_();
        ChunkPos playerChunk = new ChunkPos(playerPos);

        // Search in a radius of chunks around the player
        int searchRadius = 64; // chunks (1024 blocks)

        BlockPos nearestKingsHouse = null;
        double nearestDistance = Double.MAX_VALUE;

        source.m_288197_(() -> Component.m_237113_("§eSearching for King's House..."), false);

        // Check every chunk in a square around the player
        for (int dx = -searchRadius; dx <= searchRadius; dx++) {
            // The full square is 129 × 129 = 16,641 chunks. Each loaded one costs 256 columns × 21
            // heights = 5,376 block checks.
            for (int dz = -searchRadius; dz <= searchRadius; dz++) {
                int chunkX = playerChunk.f_45578_ + dx;
                int chunkZ = playerChunk.f_45579_ + dz;

                // Only check chunks that are loaded to avoid lag
                if (!level.m_7232_(chunkX, chunkZ)) {
                    continue;
                }

                // Scan the chunk for the house's door pattern
                BlockPos found = scanChunkForKingsHouse(level, chunkX, chunkZ);
                if (found != null) {
                    // This is a squared distance. Comparing squares keeps the same order without a
                    // square root per match.
                    double distance = found.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                    // Strict < means that on a tie the earlier chunk wins, the one with lower dx,
                    // then lower dz.
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestKingsHouse = found;
                    }
                }
            }
        }

        // Reached both when nothing matched and when no chunk in range was loaded.
        if (nearestKingsHouse == null) {
            source.m_81352_(Component.m_237113_("§cNo King's House found in loaded chunks. Explore swamp biomes!"));
            return 0;
        }

        // Report the location
        BlockPos finalPos = nearestKingsHouse;
        // Truncates toward zero, e.g. a squared distance of 22,800 reports 150 blocks.
        int distance = (int) Math.sqrt(nearestDistance);
        // The message supplier captures finalPos and distance, which is why they are effectively
        // final copies.
        source.m_288197_(() -> Component.m_237113_(
            "§aKing's House found at: §f" +
            finalPos.m_123341_() + ", " + finalPos.m_123342_() + ", " + finalPos.m_123343_() +
            " §7(" + distance + " blocks away)"
        ), false);

        return 1;
    }

    /**
     * Scans a chunk for King's House structure characteristics:
     * a door block with the marker block below it or beside it on the x axis.
     */
    private static BlockPos scanChunkForKingsHouse(ServerLevel level, int chunkX, int chunkZ) {
        // Shifting by 4 gives the chunk's lowest block coordinate, also for negatives: chunk -3
        // starts at -48.
        int startX = chunkX << 4;
        int startZ = chunkZ << 4;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = startX + x;
                int worldZ = startZ + z;

                // Get the surface height
                BlockPos surface = level.m_5452_(
                    Heightmap.Types.WORLD_SURFACE,
                    new BlockPos(worldX, 0, worldZ)
                );

                // Check a few blocks around the surface for the door block
                for (int y = -10; y <= 10; y++) {
                    // Checks 21 heights, from 10 below to 10 above the surface column.
                    BlockPos checkPos = surface.m_7918_(0, y, 0);
                    // Returns the first match in x, z, y order, which is not necessarily the
                    // nearest within the chunk.
                    if (level.m_8055_(checkPos).m_60713_(Blocks.f_50166_)) {
                        // Check for the marker block below or beside the door
                        if (level.m_8055_(checkPos.m_7495_()).m_60713_(Blocks.f_50745_) ||
                            level.m_8055_(checkPos.m_7918_(1, 0, 0)).m_60713_(Blocks.f_50745_) ||
                            level.m_8055_(checkPos.m_7918_(-1, 0, 0)).m_60713_(Blocks.f_50745_)) {
                            // This looks like a King's House structure
                            return checkPos;
                        }
                    }
                }
            }
        }

        // Null means this chunk has no door with a marker next to it.
        return null;
    }
}
