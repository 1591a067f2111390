/*
 * Builds a stone house with a stepped roof, a furnished interior, a fenced yard and a well at one
 * generation origin. It then spawns a motionless, named zombie on the throne and writes the house
 * coordinates into players' quest books. m_142674_ does all of this in one pass. It rejects
 * unsuitable ground, clears a box, and lays the foundation, shell, roof, interior and yard in a
 * fixed order in which later writes replace earlier ones. Every offset is relative to a corner set
 * half the footprint in negative x and negative z from the surface point. The private helpers each
 * write one block or fill one cell of fence ground, and keep no state.
 */
package com.example.examplemod.worldgen;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.items.KingsQuestBook;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Takes no configuration; ModFeatures creates it through KingsHouseFeature::new, and m_142674_
 * runs once per placement attempt.
 */
public class KingsHouseFeature extends Feature<NoneFeatureConfiguration> {
    
    // Static field to track the last generated house
    private static BlockPos lastGeneratedHouse = null;
    
    public KingsHouseFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        
        // Find surface
        BlockPos surface = level.m_5452_(Heightmap.Types.WORLD_SURFACE_WG, origin);
        // The WORLD_SURFACE_WG heightmap gives the first free cell above the terrain, so the block
        // below it is the ground that gets checked. base keeps that free cell, which makes house y
        // 0 sit one block above the ground.
        BlockState groundState = level.m_8055_(surface.m_7495_());
        
        // Don't place on air, water or leaves
        if (groundState.m_60795_() || groundState.m_60734_() == Blocks.f_49990_ || 
            groundState.m_60734_() instanceof LeavesBlock) {
            // Returning false reports that nothing was placed; no block has been written yet at
            // this point.
            return false;
        }
        
        // House dimensions
        int width = 11;
        // With width 11 and depth 13, integer halving puts the corner at offset (-5, 0, -6). The
        // house therefore spans corner x 0..10 and z 0..12, with its centre column x 5, z 6
        // directly over base.
        int depth = 13;
        int wallHeight = 5;
        
        // Place base at the surface
        BlockPos base = surface;
        
        // Corner of the house, centred on the base
        BlockPos corner = base.m_7918_(-width/2, 0, -depth/2);
        
        // First clear out a large area for the entire structure (ensuring leaves are cleared)
        for (int x = -2; x <= width+1; x++) {
            // The cleared box spans x -2..12, z -2..14 and y 0..11, which is two cells past the
            // walls and up to the chimney top at roofBase+5. The fence ring at x -3/13 and z -4/16
            // and the well cells at z 15 and 16 lie outside it.
            for (int z = -2; z <= depth+1; z++) {
                // Clear from ground level up to roof height and a bit beyond
                for (int y = 0; y <= wallHeight+6; y++) {
                    BlockPos clearPos = corner.m_7918_(x, y, z);
                    BlockState existing = level.m_8055_(clearPos);
                    // Leave one protected block type untouched, remove everything else
                    if (existing.m_60734_() != Blocks.f_50752_) {
                        level.m_7731_(clearPos, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
        
        // Foundation - place a basement/foundation under the house
        for (int x = -1; x <= width; x++) {
            for (int z = -1; z <= depth; z++) {
                BlockPos foundationPos = corner.m_7918_(x, -1, z);
                // Check if we need to extend foundation downward
                for (int y = 0; y >= -5; y--) {
                    // Offsets 0 down to -5 cover y -1 to -6. Only air, leaves or the block type
                    // the ground check rejects are filled, so solid terrain stays and deeper gaps
                    // stay open. Offset 0 is foundationPos itself, and it is written again
                    // unconditionally after this loop.
                    BlockPos fillPos = foundationPos.m_6630_(y);
                    BlockState below = level.m_8055_(fillPos);
                    if (below.m_60795_() || below.m_60734_() == Blocks.f_49990_ || below.m_60734_() instanceof LeavesBlock) {
                        // Randomly choose between two stone variants
                        level.m_7731_(fillPos, random.m_188501_() < 0.3f ? Blocks.f_50079_.m_49966_() : Blocks.f_50652_.m_49966_(), 2);
                    }
                }
                // Top foundation layer
                level.m_7731_(foundationPos, random.m_188501_() < 0.3f ? Blocks.f_50079_.m_49966_() : Blocks.f_50652_.m_49966_(), 2);
            }
        }
        
        // Floor
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                // The floor covers exactly the footprint at y 0, and the foundation below it
                // reaches one cell further on each side.
                level.m_7731_(corner.m_7918_(x, 0, z), Blocks.f_50745_.m_49966_(), 2);
            }
        }
        
        // Corner pillars
        for (int y = 0; y <= wallHeight+1; y++) {
            // Corners
            level.m_7731_(corner.m_7918_(0, y, 0), Blocks.f_50000_.m_49966_(), 2);
            // Pillars run from y 0 to y 6. The roof written later replaces their top cells at
            // roofBase, and their bottom cells replace the floor corners.
            level.m_7731_(corner.m_7918_(width-1, y, 0), Blocks.f_50000_.m_49966_(), 2);
            level.m_7731_(corner.m_7918_(0, y, depth-1), Blocks.f_50000_.m_49966_(), 2);
            level.m_7731_(corner.m_7918_(width-1, y, depth-1), Blocks.f_50000_.m_49966_(), 2);
        }
        
        // Wall sections
        for (int y = 1; y <= wallHeight; y++) {
            // Side walls
            for (int x = 1; x < width-1; x++) {
                // Walls fill y 1..5 only between the corner columns, so x 0/10 and z 0/12 keep
                // their pillar blocks.
                level.m_7731_(corner.m_7918_(x, y, 0), Blocks.f_50745_.m_49966_(), 2);
                level.m_7731_(corner.m_7918_(x, y, depth-1), Blocks.f_50745_.m_49966_(), 2);
            }
            for (int z = 1; z < depth-1; z++) {
                level.m_7731_(corner.m_7918_(0, y, z), Blocks.f_50745_.m_49966_(), 2);
                level.m_7731_(corner.m_7918_(width-1, y, z), Blocks.f_50745_.m_49966_(), 2);
            }
        }
        
        // Stepped roof with multiple levels, each running the full depth
        int roofBase = wallHeight + 1;
        // Each roof layer is one cell narrower per side: x -1..11 at y 6, 0..10 at y 7, 1..9 at y
        // 8 and 2..8 at y 9. All layers cover z -1..13, which gives a one-cell overhang at the
        // front and back.
        for (int z = -1; z <= depth; z++) {
            // Bottom layer - wider overhang
            for (int x = -1; x <= width; x++) {
                level.m_7731_(corner.m_7918_(x, roofBase, z), Blocks.f_50403_.m_49966_(), 2);
            }
            // Second layer
            for (int x = 0; x < width; x++) {
                level.m_7731_(corner.m_7918_(x, roofBase + 1, z), Blocks.f_50403_.m_49966_(), 2);
            }
            // Third layer
            for (int x = 1; x < width-1; x++) {
                level.m_7731_(corner.m_7918_(x, roofBase + 2, z), Blocks.f_50403_.m_49966_(), 2);
            }
            // Top layer
            for (int x = 2; x < width-2; x++) {
                level.m_7731_(corner.m_7918_(x, roofBase + 3, z), Blocks.f_50403_.m_49966_(), 2);
            }
        }
        // Chimney
        for (int y = roofBase; y <= roofBase + 5; y++) {
            // The two chimney columns at x 8 and 9, z 10 run y 6..11. Because they are written
            // after the roof, they replace roof cells on the layers whose x range includes them
            // and stand two cells above the top layer.
            level.m_7731_(corner.m_7918_(width-3, y, depth-3), Blocks.f_50076_.m_49966_(), 2);
            level.m_7731_(corner.m_7918_(width-2, y, depth-3), Blocks.f_50076_.m_49966_(), 2);
        }
        
        // Interior - clear
        for (int x = 1; x < width-1; x++) {
            // This clears x 1..9, z 1..11, y 1..5, exactly inside the walls. Everything in the
            // interior must be placed after this step or it would be erased.
            for (int z = 1; z < depth-1; z++) {
                for (int y = 1; y <= wallHeight; y++) {
                    level.m_7731_(corner.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }
        
        // Glass panes on the front
        placeGlassPane(level, corner.m_7918_(2, 2, 0), Direction.NORTH);
        // Front panes sit at x 2, 3, 7 and 8 on y 2 and 3, symmetric about the door column x 5.
        placeGlassPane(level, corner.m_7918_(2, 3, 0), Direction.NORTH);
        placeGlassPane(level, corner.m_7918_(3, 2, 0), Direction.NORTH);
        placeGlassPane(level, corner.m_7918_(3, 3, 0), Direction.NORTH);
        placeGlassPane(level, corner.m_7918_(width-3, 2, 0), Direction.NORTH);
        placeGlassPane(level, corner.m_7918_(width-3, 3, 0), Direction.NORTH);
        placeGlassPane(level, corner.m_7918_(width-4, 2, 0), Direction.NORTH);
        placeGlassPane(level, corner.m_7918_(width-4, 3, 0), Direction.NORTH);
        
        // Windows on the sides
        placeGlassPane(level, corner.m_7918_(0, 2, 4), Direction.WEST);
        // One two-high window is placed on each side wall at z 4.
        placeGlassPane(level, corner.m_7918_(0, 3, 4), Direction.WEST);
        placeGlassPane(level, corner.m_7918_(width-1, 2, 4), Direction.EAST);
        placeGlassPane(level, corner.m_7918_(width-1, 3, 4), Direction.EAST);
        
        // Door
        int doorX = width/2;
        // doorX is 5. The lower and upper halves are two separate states written at y 1 and y 2,
        // and they replace the front-wall blocks there.
        level.m_7731_(corner.m_7918_(doorX, 1, 0), Blocks.f_50166_.m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER), 2);
        level.m_7731_(corner.m_7918_(doorX, 2, 0), Blocks.f_50166_.m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 2);
        
        // Entrance lighting
        level.m_7731_(corner.m_7918_(doorX-2, 2, -1), Blocks.f_50184_.m_49966_(), 2);
        // At x 3 and x 7, one cell in front of the wall, each lantern with its boolean property
        // set sits under the block written at y 2.
        level.m_7731_(corner.m_7918_(doorX-2, 1, -1), Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true), 2);
        level.m_7731_(corner.m_7918_(doorX+2, 2, -1), Blocks.f_50184_.m_49966_(), 2);
        level.m_7731_(corner.m_7918_(doorX+2, 1, -1), Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true), 2);
        
        // Steps leading up to door
        for (int x = doorX-2; x <= doorX+2; x++) {
            // Steps cover x 3..7 on rows z -1 and -2 at floor level y 0.
            level.m_7731_(corner.m_7918_(x, 0, -1), Blocks.f_50399_.m_49966_(), 2);
            level.m_7731_(corner.m_7918_(x, 0, -2), Blocks.f_50399_.m_49966_(), 2);
        }
        
        // Stair below the entrance
        level.m_7731_(corner.m_7918_(doorX, -1, -2), Blocks.f_50269_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.SOUTH), 2);
        
        // Button beside the door
        level.m_7731_(corner.m_7918_(doorX+1, 2, -1), Blocks.f_50124_.m_49966_().m_61124_(ButtonBlock.f_54117_, Direction.NORTH), 2);
        
        // Random floor decoration across the inner room
        for (int x = 2; x < width-2; x++) {
            for (int z = 2; z < depth-2; z++) {
                // Each of the 63 cells at x 2..8, z 2..10, y 1 gets the block with probability one
                // half. Furniture written after this loop, such as the throne and table cells,
                // replaces any of them it overlaps.
                if (random.m_188501_() < 0.5f) {
                    level.m_7731_(corner.m_7918_(x, 1, z), Blocks.f_50349_.m_49966_(), 2);
                }
            }
        }
        
        // Fireplace at the back wall
        int fpX = width/2;
        // fpZ 11 is the last interior row, directly in front of the back wall at z 12.
        int fpZ = depth-2;
        // The campfire at x 5 has its boolean property set, with blocks beside it at x 4 and 6.
        // Columns at x 3 and 7 frame it up to y 3.
        level.m_7731_(corner.m_7918_(fpX, 1, fpZ), Blocks.f_50683_.m_49966_().m_61124_(CampfireBlock.f_51227_, true), 2);
        level.m_7731_(corner.m_7918_(fpX-1, 1, fpZ), Blocks.f_50222_.m_49966_(), 2);
        level.m_7731_(corner.m_7918_(fpX+1, 1, fpZ), Blocks.f_50222_.m_49966_(), 2);
        for (int y = 1; y <= 3; y++) {
            level.m_7731_(corner.m_7918_(fpX-2, y, fpZ), Blocks.f_50222_.m_49966_(), 2);
            level.m_7731_(corner.m_7918_(fpX+2, y, fpZ), Blocks.f_50222_.m_49966_(), 2);
        }
        
        // Throne with a high back
        int throneX = width/2;
        // throneZ works out to 6 + 1 = 7. The seat stair is at y 1 and its back is two blocks at z
        // 8 on y 2..3. The zombie later spawns on this same seat cell.
        int throneZ = depth/2 + 1;
        level.m_7731_(corner.m_7918_(throneX, 1, throneZ), Blocks.f_50269_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.SOUTH), 2);
        level.m_7731_(corner.m_7918_(throneX, 2, throneZ + 1), Blocks.f_50745_.m_49966_(), 2);
        level.m_7731_(corner.m_7918_(throneX, 3, throneZ + 1), Blocks.f_50745_.m_49966_(), 2);
        
        // Table (fence posts with tops)
        placeFence(level, corner.m_7918_(2, 1, depth/2), Blocks.f_50483_);
        // The two-post table stands at x 2..3 on the middle row z 6, with a top block on each post
        // at y 2.
        level.m_7731_(corner.m_7918_(2, 2, depth/2), Blocks.f_50348_.m_49966_(), 2);
        placeFence(level, corner.m_7918_(3, 1, depth/2), Blocks.f_50483_);
        level.m_7731_(corner.m_7918_(3, 2, depth/2), Blocks.f_50348_.m_49966_(), 2);
        
        // Furniture block in the front corner
        level.m_7731_(corner.m_7918_(1, 1, 1), Blocks.f_50078_.m_49966_(), 2);
        // These four writes fill a 2x2 block at x 1..2, z 1, y 1..2 in the front corner.
        level.m_7731_(corner.m_7918_(1, 2, 1), Blocks.f_50078_.m_49966_(), 2);
        level.m_7731_(corner.m_7918_(2, 1, 1), Blocks.f_50078_.m_49966_(), 2);
        level.m_7731_(corner.m_7918_(2, 2, 1), Blocks.f_50078_.m_49966_(), 2);
        
        // Chest
        level.m_7731_(corner.m_7918_(width-2, 1, 1), Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.SOUTH), 2);
        
        // Bed (foot part)
        level.m_7731_(corner.m_7918_(width-2, 1, depth-3), Blocks.f_50028_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.NORTH).m_61124_(BedBlock.f_49440_, BedPart.FOOT), 2);
        // Bed (head part)
        level.m_7731_(corner.m_7918_(width-2, 1, depth-4), Blocks.f_50028_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.NORTH).m_61124_(BedBlock.f_49440_, BedPart.HEAD), 2);
        
        // Hanging lantern in the middle of the room
        level.m_7731_(corner.m_7918_(width/2, wallHeight-1, depth/2), Blocks.f_50184_.m_49966_(), 2);
        // The lantern hangs at y 3 below its support block at y 4 over the room centre, x 5, z 6.
        level.m_7731_(corner.m_7918_(width/2, wallHeight-2, depth/2), Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true), 2);
        
        // Wall torches
        level.m_7731_(corner.m_7918_(1, 3, depth/2), Blocks.f_50082_.m_49966_().m_61124_(WallTorchBlock.f_58119_, Direction.EAST), 2);
        // Each torch is at z 6 against the side wall next to it, at x 0 and x 10, and faces away
        // from that wall into the room.
        level.m_7731_(corner.m_7918_(width-2, 3, depth/2), Blocks.f_50082_.m_49966_().m_61124_(WallTorchBlock.f_58119_, Direction.WEST), 2);
        
        // Full cauldron with a block beside it
        level.m_7731_(corner.m_7918_(1, 1, depth-2), Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
        // Cauldron level 3 is its fullest state. It and the block beside it take the back row z 11
        // at x 1..2.
        level.m_7731_(corner.m_7918_(2, 1, depth-2), Blocks.f_50255_.m_49966_(), 2);
        
        // Create a fence perimeter around the house
        // Prepare ground for fences by filling any unsupported positions
        for (int x = -3; x <= width+2; x++) {
            // Ground is prepared at y -1 before any fence is written, so each post at y 0 gets a
            // block beneath it wherever that cell was empty. The corner cells are visited twice,
            // and the second visit changes nothing.
            prepareGroundForFence(level, corner.m_7918_(x, -1, -4));
            prepareGroundForFence(level, corner.m_7918_(x, -1, depth+3));
        }
        for (int z = -3; z <= depth+2; z++) {
            prepareGroundForFence(level, corner.m_7918_(-3, -1, z));
            prepareGroundForFence(level, corner.m_7918_(width+2, -1, z));
        }
        
        // Front and back fence
        for (int x = -3; x <= width+2; x++) {
            // The front and back rows at z -4 and z 16 span x -3..13, corners included. The side
            // loops then fill z -3..15 between them.
            placeFence(level, corner.m_7918_(x, 0, -4), Blocks.f_50479_);
            placeFence(level, corner.m_7918_(x, 0, depth+3), Blocks.f_50479_);
        }
        
        // Side fences
        for (int z = -3; z <= depth+2; z++) {
            placeFence(level, corner.m_7918_(-3, 0, z), Blocks.f_50479_);
            placeFence(level, corner.m_7918_(width+2, 0, z), Blocks.f_50479_);
        }
        
        // Fence gate at the front
        level.m_7731_(corner.m_7918_(width/2, 0, -4), Blocks.f_50474_.m_49966_().m_61124_(FenceGateBlock.f_54117_, Direction.SOUTH), 3);
        
        // Walkway from the gate towards the door
        for (int z = -3; z <= -2; z++) {
            // The walkway covers cells (5, -1, -3) and (5, -1, -2), one below ground level on the
            // line between the gate and the steps.
            level.m_7731_(corner.m_7918_(width/2, -1, z), Blocks.f_49994_.m_49966_(), 2);
        }
        
        // Well at the back
        BlockPos waterPos = corner.m_7918_(width/2, 0, depth+2);
        // The well is centred at (5, 0, 15). It is written after the fences, so its rim cell at z
        // 16 replaces the back-fence post in that column.
        level.m_7731_(waterPos, Blocks.f_49990_.m_49966_(), 2);
        level.m_7731_(waterPos.m_7918_(-1, 0, 0), Blocks.f_50652_.m_49966_(), 2);
        level.m_7731_(waterPos.m_7918_(1, 0, 0), Blocks.f_50652_.m_49966_(), 2);
        level.m_7731_(waterPos.m_7918_(0, 0, -1), Blocks.f_50652_.m_49966_(), 2);
        level.m_7731_(waterPos.m_7918_(0, 0, 1), Blocks.f_50652_.m_49966_(), 2);
        
        // Well pillars
        placeWall(level, corner.m_7918_(width/2-1, 1, depth+1), Blocks.f_50274_);
        // The four pillars stand at y 1 on the diagonal corners of the rim, at x 4 and 6 and z 14
        // and 16.
        placeWall(level, corner.m_7918_(width/2+1, 1, depth+1), Blocks.f_50274_);
        placeWall(level, corner.m_7918_(width/2-1, 1, depth+3), Blocks.f_50274_);
        placeWall(level, corner.m_7918_(width/2+1, 1, depth+3), Blocks.f_50274_);
        
        // Add some ivy/vines on the house
        for (int y = 1; y <= wallHeight; y++) {
            // On each height level, each side has an independent 15% chance of one vine one cell
            // outside its wall. m_188503_(depth) gives a z from 0 to 12.
            if (random.m_188501_() < 0.15f) {
                level.m_7731_(corner.m_7918_(-1, y, random.m_188503_(depth)), Blocks.f_50191_.m_49966_().m_61124_(VineBlock.f_57835_, true), 2);
            }
            if (random.m_188501_() < 0.15f) {
                level.m_7731_(corner.m_7918_(width, y, random.m_188503_(depth)), Blocks.f_50191_.m_49966_().m_61124_(VineBlock.f_57837_, true), 2);
            }
        }
        
        // Spawn the King's Assistant NPC on the throne
        BlockPos npcPos = corner.m_7918_(width/2, 1, depth/2 + 1);
        // The entity is created against the level behind the world-gen view and only appears in
        // the world once it is added further down.
        Zombie zombie = EntityType.f_20501_.m_20615_(level.m_6018_());
        
        // Creation can yield null. In that case no entity is spawned, but the rest of the method
        // still runs.
        if (zombie != null) {
            // Adding 0.5 to each coordinate centres the entity in the throne seat cell (5, 1, 7).
            zombie.m_6034_(npcPos.m_123341_() + 0.5, npcPos.m_123342_() + 0.5, npcPos.m_123343_() + 0.5);
            zombie.m_6593_(Component.m_237113_("§6King's Assistant"));
            zombie.m_20340_(true);
            zombie.m_21530_();
            zombie.m_20331_(true);
            
            // Make the zombie invulnerable and unable to move
            CompoundTag nbt = new CompoundTag();
            // The tag starts from the entity's own saved data, so reading it back keeps the
            // position and name set above while applying the four flags.
            zombie.m_20223_(nbt);
            nbt.m_128379_("NoAI", true);
            nbt.m_128379_("Silent", true);
            nbt.m_128379_("PersistenceRequired", true);
            nbt.m_128379_("Invulnerable", true);
            zombie.m_20258_(nbt);
            
            // Add the zombie to the world
            level.m_7967_(zombie);
        }
        
        // Remember the position of the last generated house
        KingsHouseFeature.lastGeneratedHouse = base;
        
        // Update all existing King's Quest Books with the new coordinates, on the server thread (features generate on worker threads)
        if (level.m_6018_() instanceof ServerLevel) {
            ServerLevel serverLevel = level.m_6018_();
            // The task runs later on the server's executor. Because base is captured, the books
            // receive this house's coordinates even if other houses are placed before the task
            // runs.
            serverLevel.m_7654_().execute(() -> {
                for (Player player : serverLevel.m_6907_()) {
                    // Slots are scanned by index. The break leaves only this slot loop, so each
                    // player gets at most one book updated and the scan moves on to the next
                    // player.
                    for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                        ItemStack stack = player.m_150109_().m_8020_(i);
                        if (stack.m_41720_() == ExampleMod.KINGS_QUEST_BOOK.get()) {
                            KingsQuestBook.updateBookWithCoordinates(stack, base.m_123341_(), base.m_123342_(), base.m_123343_());
                            break; // Only update the first book found for each player
                        }
                    }
                }
            });
        }
        
        // Reaching this line means the structure was written, whether or not the zombie was
        // created.
        return true;
    }
    
    // Helper methods
    private void placeGlassPane(WorldGenLevel level, BlockPos pos, Direction facing) {
        BlockState pane = Blocks.f_50365_.m_49966_();
        // Uses flag 3 here, while most direct writes in m_142674_ use flag 2.
        level.m_7731_(pos, pane, 3);
    }
    
    private void placeFence(WorldGenLevel level, BlockPos pos, Block fenceBlock) {
        // Place fence block directly without needing ground
        level.m_7731_(pos, fenceBlock.m_49966_(), 3);
    }
    
    private void placeWall(WorldGenLevel level, BlockPos pos, Block wallBlock) {
        // Place wall block directly without needing ground
        level.m_7731_(pos, wallBlock.m_49966_(), 3);
    }
    
    private void prepareGroundForFence(WorldGenLevel level, BlockPos pos) {
        // Reads the cell directly under a fence post. Only air or the block type the ground check
        // rejects is replaced, with one fixed block.
        BlockState state = level.m_8055_(pos);
        
        // If there's air or water below, place a foundation block
        if (state.m_60795_() || state.m_60734_() == Blocks.f_49990_) {
            level.m_7731_(pos, Blocks.f_50440_.m_49966_(), 2);
        }
    }
}
