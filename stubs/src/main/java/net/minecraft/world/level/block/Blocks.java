// Stand-in for net.minecraft.world.level.block.Blocks (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names, registered as minecraft:<name> (the SRG field name where the mod does not say which block). */
public class Blocks {
    /**
     * Each of these is a plain Block here, even where the host uses a subclass such as FireBlock
     * or IronBarsBlock.
     */
    public static final Block f_50016_ = b("air"), f_50069_ = b("stone"), f_50752_ = b("bedrock"),
            f_49990_ = fluid("water"), f_49991_ = fluid("lava"), f_49994_ = b("gravel"), f_50440_ = b("grass_block"),
            f_50652_ = b("cobblestone"), f_50079_ = b("mossy_cobblestone"), f_50222_ = b("stone_bricks"),
            f_50225_ = b("chiseled_stone_bricks"), f_50274_ = b("cobblestone_wall"), f_50076_ = b("bricks"),
            f_50078_ = b("bookshelf"), f_50080_ = b("obsidian"), f_50723_ = b("crying_obsidian"), f_50074_ = b("gold_block"),
            f_50735_ = b("blackstone"), f_50452_ = b("nether_bricks"), f_50141_ = b("glowstone"), f_50183_ = b("iron_bars"),
            f_50184_ = b("chain"), f_50083_ = b("fire"), f_50255_ = b("brewing_stand"), f_152543_ = b("moss_carpet"),
            f_152559_ = b("deepslate_tiles"), f_152589_ = b("f_152589_"), f_50214_ = b("f_50214_"), f_50215_ = b("f_50215_"),
            f_50000_ = b("f_50000_"), f_50745_ = b("f_50745_"), f_50403_ = b("f_50403_"), f_50399_ = b("f_50399_"),
            f_50365_ = b("f_50365_"), f_50348_ = b("f_50348_"), f_50349_ = b("f_50349_"), f_50479_ = b("f_50479_"),
            f_50483_ = b("f_50483_");
    public static final Block f_50166_ = b("f_50166_", DoorBlock::new), f_50028_ = b("f_50028_", BedBlock::new),
            f_50269_ = b("f_50269_", StairBlock::new), f_50124_ = b("f_50124_", ButtonBlock::new),
            f_50474_ = b("f_50474_", FenceGateBlock::new), f_50087_ = b("chest", ChestBlock::new),
            f_50082_ = b("wall_torch", WallTorchBlock::new), f_50681_ = b("lantern", LanternBlock::new),
            f_50682_ = b("soul_lantern", LanternBlock::new), f_50683_ = b("campfire", CampfireBlock::new),
            f_152476_ = b("water_cauldron", LayeredCauldronBlock::new), f_50191_ = b("vine", VineBlock::new);

    private static Block b(String name) { return b(name, Block::new); }

    private static Block b(String name, Function<BlockBehaviour.Properties, Block> make) {
        // Every block gets empty default properties, unlike the host, which gives each block its
        // own strength and color.
        Block block = make.apply(BlockBehaviour.Properties.m_284310_());
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }

    private static Block fluid(String name) {
        Block block = b(name);
        // Water and lava are plain blocks carrying a fluid state, where the host makes them
        // LiquidBlock.
        block.fluid = new FluidState("minecraft:" + name);
        return block;
    }
}
