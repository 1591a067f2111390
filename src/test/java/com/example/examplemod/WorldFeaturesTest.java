/*
 * Places the mod's world features into a test level and inspects the result. The king's house is
 * checked for its blocks, its door, a still Zombie assistant and the coordinates it writes into a
 * quest book. The house must also refuse unsuitable ground. Jungle ruins must repeat for a given
 * seed, and the locatekingshouse command is tried in success and failure. Ground is laid with
 * lay() under each origin before placing, and house positions are offsets from a corner at origin
 * + (-5, 0, -6).
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.items.KingsQuestBook;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class WorldFeaturesTest {
    /**
     * Fills a (2r + 1) by (2r + 1) square one block below c, so r = 12 gives 25 by 25 and r = 0 a
     * single block.
     */
    private static void lay(ServerLevel level, BlockPos c, int r, Block block) {
        for (int x = -r; x <= r; x++)
            for (int z = -r; z <= r; z++) level.m_7731_(c.m_7918_(x, -1, z), block.m_49966_(), 3);
    }

    private static boolean place(String name, ServerLevel level, long seed, BlockPos origin) {
        // Looks the feature up by id in the zombiekingsquest namespace and places it with the
        // given seed.
        return ModLoader.placeFeature(level, new ResourceLocation("zombiekingsquest", name), seed, origin);
    }

    private static List<String> chat(ServerPlayer p) { return p.getChatMessages().stream().map(Component::getString).toList(); }

    @Test
    void kingsHouseIsBuiltWithItsAssistantAndMarksTheBook() {
        ServerLevel level = ModLoader.start(ExampleMod.class).overworld();
        ServerPlayer p = ModLoader.logIn("HouseFan", new BlockPos(100, 64, 100));
        ItemStack first = bookOf(p), second = new ItemStack(ExampleMod.KINGS_QUEST_BOOK.get());
        // A second, initialised book goes into the inventory to show that only the first one gets
        // marked.
        KingsQuestBook.initializeBook(second);
        p.m_150109_().m_36054_(second);
        // With base (120, 64, 120), c is (115, 64, 114), and the door checked below, c + (5, 1,
        // 0), is (120, 65, 114).
        BlockPos base = new BlockPos(120, 64, 120), c = base.m_7918_(-5, 0, -6);
        lay(level, base, 12, Blocks.f_50069_);
        assertTrue(place("kings_house", level, 7L, base));
        Map<BlockPos, Block> expect = Map.of(c.m_7918_(3, 0, 4), Blocks.f_50745_, c.m_7918_(0, 4, 12), Blocks.f_50000_,
                c.m_7918_(10, 3, 6), Blocks.f_50745_, c.m_7918_(5, 9, 3), Blocks.f_50403_, c.m_7918_(-3, 0, 8), Blocks.f_50479_,
                c.m_7918_(5, 0, -4), Blocks.f_50474_, c.m_7918_(4, 1, 14), Blocks.f_50274_, c.m_7918_(9, 1, 1), Blocks.f_50087_,
                c.m_7918_(5, 1, 7), Blocks.f_50269_, c.m_7918_(1, 5, 5), Blocks.f_50016_);
        expect.forEach((pos, b) -> assertSame(b, level.m_8055_(pos).m_60734_(), pos.toString()));
        // The block at the well position must carry a fluid, not just a block type.
        assertFalse(level.m_8055_(c.m_7918_(5, 0, 15)).m_60819_().m_76178_(), "well water");
        BlockState door = level.m_8055_(c.m_7918_(5, 1, 0)), top = level.m_8055_(c.m_7918_(5, 2, 0));
        assertSame(Blocks.f_50166_, door.m_60734_());
        assertEquals(Direction.SOUTH, door.m_61143_(DoorBlock.f_52726_));
        assertEquals(DoubleBlockHalf.LOWER, door.m_61143_(DoorBlock.f_52730_));
        assertEquals(DoubleBlockHalf.UPPER, top.m_61143_(DoorBlock.f_52730_));
        Zombie z = (Zombie) level.getEntities().stream().filter(e -> e instanceof Zombie).findFirst().orElseThrow();
        assertEquals("§6King's Assistant", z.m_7770_().getString());
        // The assistant stands at c + (5.5, 1.5, 7.5), here (120.5, 65.5, 121.5), compared exactly
        // as doubles.
        assertEquals(List.of(c.m_123341_() + 5.5, 65.5, c.m_123343_() + 7.5), List.of(z.m_20185_(), z.m_20186_(), z.m_20189_()));
        CompoundTag tag = z.m_20223_(new CompoundTag());
        // The saved tag must have each of the four flags set.
        for (String flag : List.of("NoAI", "Silent", "PersistenceRequired", "Invulnerable")) assertTrue(tag.m_128471_(flag), flag);
        // Placement alone leaves the book unmarked; one server tick later the origin, (120, 64,
        // 120), is written into the first book.
        assertFalse(KingsQuestBook.hasCoordinates(first), "books are marked on the server thread, not the worker's");
        ModLoader.tick();
        assertArrayEquals(new int[] {120, 64, 120}, KingsQuestBook.getCoordinates(first));
        assertFalse(KingsQuestBook.hasCoordinates(second), "only the first book");
    }

    private static ItemStack bookOf(ServerPlayer p) {
        // Returns the first book in inventory order, which is the one the house marks.
        for (ItemStack s : p.m_150109_().items) if (s.m_41720_() == ExampleMod.KINGS_QUEST_BOOK.get()) return s;
        throw new AssertionError("no book");
    }

    @Test
    void kingsHouseRefusesWaterAirAndLeaves() {
        ServerLevel level = ModLoader.start(ExampleMod.class).overworld();
        // A new LeavesBlock instance serves as the third ground type and is laid like any other
        // block.
        Block leaves = new LeavesBlock(BlockBehaviour.Properties.m_284310_());
        for (Block ground : new Block[] {Blocks.f_49990_, Blocks.f_50016_, leaves}) {
            // Each ground gets its own x (200, 300 or 400), so the three attempts use separate
            // spots.
            BlockPos base = new BlockPos(ground == leaves ? 400 : ground == Blocks.f_50016_ ? 300 : 200, 64, 0);
            lay(level, base, 0, ground);
            assertFalse(place("kings_house", level, 1L, base), ground.toString());
            // base + (0, 1, -6) is the door position of a placed house; the check there expects
            // nothing built.
            assertTrue(level.m_8055_(base.m_7918_(0, 1, -6)).m_60795_(), "no door");
        }
        // The level must hold no entity at all, so no failed attempt left an assistant.
        assertTrue(level.getEntities().isEmpty(), "no assistant");
    }

    @Test
    void jungleRuinsAreScatteredAroundTheOriginAndRepeatWithTheSeed() {
        ServerLevel level = ModLoader.start(ExampleMod.class).overworld();
        // Two origins 100 blocks apart get the same ground and seed 11, so their ruins must match
        // block for block.
        BlockPos a = new BlockPos(-200, 64, -200), b = new BlockPos(-300, 64, -200);
        lay(level, a, 8, Blocks.f_50069_);
        lay(level, b, 8, Blocks.f_50069_);
        assertTrue(place("abandoned_jungle_ruins", level, 11L, a));
        assertTrue(place("abandoned_jungle_ruins", level, 11L, b));
        Map<Block, Integer> seen = new HashMap<>();
        // Compares all 13 by 13 by 6 = 1014 positions from the origin's level upward and counts
        // each block type in seen.
        for (int x = -6; x <= 6; x++)
            for (int z = -6; z <= 6; z++)
                for (int y = 0; y <= 5; y++) {
                    Block at = level.m_8055_(a.m_7918_(x, y, z)).m_60734_();
                    assertSame(at, level.m_8055_(b.m_7918_(x, y, z)).m_60734_(), "same seed, same ruins");
                    seen.merge(at, 1, Integer::sum);
                }
        // More than 10 blocks of the two listed kinds must appear between them.
        assertTrue(seen.getOrDefault(Blocks.f_50079_, 0) + seen.getOrDefault(Blocks.f_50652_, 0) > 10, seen.toString());
        assertTrue(seen.containsKey(Blocks.f_152543_), "moss " + seen);
        assertSame(Blocks.f_50225_, level.m_8055_(a.m_6625_(2)).m_60734_());
    }

    @Test
    void locateCommandFindsTheDoorOfAPlacedHouse() {
        MinecraftServer server = ModLoader.start(ExampleMod.class);
        BlockPos base = new BlockPos(40, 64, 40);
        lay(server.overworld(), base, 12, Blocks.f_50069_);
        assertTrue(place("kings_house", server.overworld(), 3L, base));
        ServerPlayer p = ModLoader.logIn("Locator", new BlockPos(40, 65, 24));
        // With base (40, 64, 40) the door is at (40, 65, 34). The player at z 24 is 34 - 24 = 10
        // blocks away, and success returns 1.
        assertEquals(1, server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), "/locatekingshouse"));
        List<String> chat = chat(p);
        assertTrue(chat.contains("§eSearching for King's House..."), chat.toString());
        assertEquals("§aKing's House found at: §f40, 65, 34 §7(10 blocks away)", chat.get(chat.size() - 1));
    }

    @Test
    void locateCommandFailures() {
        MinecraftServer server = ModLoader.start(ExampleMod.class);
        lay(server.overworld(), new BlockPos(0, 64, 0), 20, Blocks.f_50069_);
        ServerPlayer p = ModLoader.logIn("Lost", new BlockPos(0, 64, 0));
        // On flat ground with no house, the command returns 0 and reports the failure to the
        // player.
        assertEquals(0, server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), "/locatekingshouse"));
        assertTrue(chat(p).get(chat(p).size() - 1).startsWith("§cNo King's House found in loaded chunks"), chat(p).toString());
        // The server console is not a player, so the command returns 0 and sends exactly one
        // message.
        var console = server.createCommandSourceStack();
        assertEquals(0, server.getCommands().performPrefixedCommand(console, "/locatekingshouse"));
        assertEquals(List.of("This command can only be used by a player."), console.getMessages().stream().map(Component::getString).toList());
    }
}
