/*
 * Drives the mod's two machines, the smelter and the 25-slot mixer, through a test harness. Each
 * test logs in a player, places a machine with open() and fills menu slots. It then advances the
 * world with ModLoader.tick and reads slots back through at() and assertStack. The tests cover
 * recipe timing, slot rules, stalls on missing input or a blocked output, shift-click routing,
 * drops when a machine block is replaced, and save and load into a fresh block entity. They also
 * count pixels of the progress and burn bars in rendered screens. Slot numbers index the menu, so
 * machine slots come first and the player's inventory follows.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.container.FruxMixerContainer;
import com.example.examplemod.container.FruxSmelterContainer;
import com.example.examplemod.screen.FruxMixerScreen;
import com.example.examplemod.screen.FruxSmelterScreen;
import com.example.examplemod.tileentity.FruxMixerTileEntity;
import com.example.examplemod.tileentity.FruxSmelterTileEntity;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class MachinesTest {
    /**
     * Pixel value that the bar checks count. It is compared with BufferedImage.getRGB, which
     * returns packed ARGB, so a match needs the alpha byte as well.
     */
    static final int FILL = 0xFF23C28B;

    /** Places the machine next to a freshly logged-in player and right-clicks it; returns the opened server menu. */
    static AbstractContainerMenu open(ServerPlayer p, Supplier<Block> block) {
        // The machine goes at p.m_20183_().m_7494_(). For a login at y 64 that is y 65, as the
        // drops test's mixer position shows.
        BlockPos pos = p.m_20183_().m_7494_();
        ServerLevel level = p.m_284548_();
        level.m_7731_(pos, block.get().m_49966_(), 3);
        // Right-clicking must return CONSUME. The hit result aims at the block's corner, and the
        // opened menu is then read from the player rather than from the block.
        assertEquals(InteractionResult.CONSUME, block.get().m_6227_(level.m_8055_(pos), level, pos, p,
                InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), Direction.UP, pos, false)));
        return p.containerMenu;
    }

    static ServerPlayer player(String name, int x) {
        // Each test starts the mod itself and passes its own x, 40 blocks from the next, so
        // players and machines of different tests are placed apart.
        ModLoader.start(ExampleMod.class);
        return ModLoader.logIn(name, new BlockPos(x, 64, 0));
    }

    /**
     * Takes a Supplier so registry objects such as ExampleMod.RAW_FRUX can be passed without
     * calling get().
     */
    static ItemStack st(Supplier<? extends Item> item, int n) { return new ItemStack(item.get(), n); }

    /**
     * Reads the stack of the given menu slot, indexed by menu numbering rather than container
     * numbering.
     */
    static ItemStack at(AbstractContainerMenu m, int slot) { return m.f_38839_.get(slot).m_7993_(); }

    static void assertStack(Item item, int count, ItemStack s) {
        assertEquals(count, s.m_41613_(), "count of " + item);
        // For a count of zero only the count is compared, so an empty stack passes whatever item
        // it reports.
        if (count > 0) assertSame(item, s.m_41720_());
    }

    @Test
    void smelterTurnsRawFruxIntoAnIngotWhileFuelBurns() {
        ServerPlayer p = player("Smelt", 0);
        AbstractContainerMenu m = open(p, ExampleMod.FRUX_SMELTER);
        assertInstanceOf(FruxSmelterContainer.class, m);
        m.f_38839_.get(0).m_5852_(st(ExampleMod.RAW_FRUX, 3));
        m.f_38839_.get(1).m_5852_(new ItemStack(Items.COAL, 2));
        // One tick lights the fuel: a coal count of 1 afterwards means exactly one of the two
        // pieces was taken.
        ModLoader.tick();
        assertStack(Items.COAL, 1, at(m, 1));
        // With the first tick this makes 199 ticks, and the output must still be empty. The 200th
        // tick below yields the ingot, so one smelt takes 200 ticks.
        ModLoader.tick(198);
        assertTrue(at(m, 2).m_41619_());
        ModLoader.tick();
        assertStack(ExampleMod.FRUX_INGOT.get(), 1, at(m, 2));
        assertStack(ExampleMod.RAW_FRUX.get(), 2, at(m, 0));
        // One coal lasted the whole 200 ticks, so the second piece is never touched.
        assertStack(Items.COAL, 1, at(m, 1));
    }

    @Test
    void mixerTurnsAFullGridIntoASuperIngot() {
        ServerPlayer p = player("Mix", 40);
        AbstractContainerMenu m = open(p, ExampleMod.FRUX_MIXER);
        assertInstanceOf(FruxMixerContainer.class, m);
        for (int i = 0; i < 25; i++) m.f_38839_.get(i).m_5852_(st(ExampleMod.FRUX_INGOT, 2));
        // 99 ticks plus one more: the mix takes 100 ticks. One craft takes a single ingot from
        // every grid slot, leaving 1 of the 2 in each.
        ModLoader.tick(99);
        assertTrue(at(m, 25).m_41619_());
        ModLoader.tick();
        assertStack(ExampleMod.SUPER_FRUX_INGOT.get(), 1, at(m, 25));
        for (int i = 0; i < 25; i++) assertStack(ExampleMod.FRUX_INGOT.get(), 1, at(m, i));
    }

    @Test
    void smelterSlotRulesAndStalls() {
        ServerPlayer p = player("SmeltRules", 80);
        AbstractContainerMenu m = open(p, ExampleMod.FRUX_SMELTER);
        ItemStack raw = st(ExampleMod.RAW_FRUX, 1), coal = new ItemStack(Items.COAL), ingot = st(ExampleMod.FRUX_INGOT, 1);
        // m_5857_ is expected to allow raw frux only in slot 0, coal only in slot 1, and none of
        // the three items in output slot 2.
        assertTrue(m.f_38839_.get(0).m_5857_(raw));
        assertFalse(m.f_38839_.get(0).m_5857_(coal));
        assertTrue(m.f_38839_.get(1).m_5857_(coal));
        assertFalse(m.f_38839_.get(1).m_5857_(raw));
        for (ItemStack s : List.of(raw, coal, ingot)) assertFalse(m.f_38839_.get(2).m_5857_(s));
        // no fuel: nothing happens
        m.f_38839_.get(0).m_5852_(st(ExampleMod.RAW_FRUX, 2));
        // 250 ticks is more than the 200 a smelt takes, so an empty output here means no progress
        // at all.
        ModLoader.tick(250);
        assertTrue(at(m, 2).m_41619_());
        assertStack(ExampleMod.RAW_FRUX.get(), 2, at(m, 0));
        // a full output: fuel is not lit and nothing is smelted
        m.f_38839_.get(2).m_5852_(st(ExampleMod.FRUX_INGOT, 64));
        m.f_38839_.get(1).m_5852_(new ItemStack(Items.COAL));
        ModLoader.tick(250);
        assertStack(ExampleMod.FRUX_INGOT.get(), 64, at(m, 2));
        assertStack(ExampleMod.RAW_FRUX.get(), 2, at(m, 0));
        assertStack(Items.COAL, 1, at(m, 1));
    }

    @Test
    void mixerStallsWithAnEmptyGridSlotOrABlockedOutput() {
        ServerPlayer p = player("MixRules", 120);
        AbstractContainerMenu m = open(p, ExampleMod.FRUX_MIXER);
        // Only slots 0 to 23 are filled and slot 24 stays empty; one missing grid slot must stop
        // the craft.
        for (int i = 0; i < 24; i++) m.f_38839_.get(i).m_5852_(st(ExampleMod.FRUX_INGOT, 1));
        // 150 ticks is more than the 100 a mix needs, so an empty output and an untouched slot 0
        // show the mixer never ran.
        ModLoader.tick(150);
        assertTrue(at(m, 25).m_41619_());
        assertStack(ExampleMod.FRUX_INGOT.get(), 1, at(m, 0));
        m.f_38839_.get(24).m_5852_(st(ExampleMod.FRUX_INGOT, 1));
        // With the grid complete, 64 super ingots in the output must block the craft, so slot 24
        // keeps its single ingot.
        m.f_38839_.get(25).m_5852_(st(ExampleMod.SUPER_FRUX_INGOT, 64));
        ModLoader.tick(150);
        assertStack(ExampleMod.SUPER_FRUX_INGOT.get(), 64, at(m, 25));
        assertStack(ExampleMod.FRUX_INGOT.get(), 1, at(m, 24));
        m.f_38839_.get(25).m_5852_(new ItemStack(Items.COAL)); // not the result, as a hopper may leave it
        ModLoader.tick(150);
        assertStack(Items.COAL, 1, at(m, 25));
        assertStack(ExampleMod.FRUX_INGOT.get(), 1, at(m, 24));
    }

    @Test
    void shiftClickRoutes() {
        ServerPlayer p = player("Shift", 160);
        // Emptying hotbar slot 0 leaves menu slot 30 free for the ingots moved below.
        p.m_150109_().m_6836_(0, ItemStack.f_41583_); // the quest book given on login
        AbstractContainerMenu s = open(p, ExampleMod.FRUX_SMELTER);
        // menu slots 3..29 are inventory slots 9..35, 30..38 the hotbar 0..8
        s.f_38839_.get(3).m_5852_(st(ExampleMod.RAW_FRUX, 5));
        s.f_38839_.get(4).m_5852_(new ItemStack(Items.COAL, 7));
        s.f_38839_.get(5).m_5852_(st(ExampleMod.FRUX_INGOT, 3));
        // Shift-clicks on slots 3, 4 and 5 must move all the raw frux to input 0 and all the coal
        // to fuel 1, and send the ingots to the hotbar.
        s.m_7648_(p, 3);
        s.m_7648_(p, 4);
        s.m_7648_(p, 5);
        assertStack(ExampleMod.RAW_FRUX.get(), 5, at(s, 0));
        assertStack(Items.COAL, 7, at(s, 1));
        assertTrue(at(s, 3).m_41619_() && at(s, 4).m_41619_());
        assertStack(ExampleMod.FRUX_INGOT.get(), 3, at(s, 30)); // not for the machine: inventory -> hotbar
        // Shift-clicking machine slot 0 returns the five raw frux to the player's inventory.
        s.m_7648_(p, 0);
        assertTrue(at(s, 0).m_41619_());
        assertStack(ExampleMod.RAW_FRUX.get(), 5, p.m_150109_().m_8020_(8)); // back to the player, from the end

        AbstractContainerMenu m = open(p, ExampleMod.FRUX_MIXER);
        // menu slots 26..52 are inventory 9..35, 53..61 the hotbar
        m.f_38839_.get(26).m_5852_(st(ExampleMod.SUPER_FRUX_INGOT, 1));
        // Menu slot 53 is hotbar slot 0, which still holds the three ingots moved there in the
        // smelter menu.
        m.m_7648_(p, 53); // hotbar ingots -> first grid slot
        assertStack(ExampleMod.FRUX_INGOT.get(), 3, at(m, 0));
        // Hotbar slot 0 is free again after the previous move, so the super ingot lands in menu
        // slot 53.
        m.m_7648_(p, 26); // not an ingot: inventory -> hotbar
        assertStack(ExampleMod.SUPER_FRUX_INGOT.get(), 1, at(m, 53));
        m.m_7648_(p, 0);
        assertTrue(at(m, 0).m_41619_());
        // Hotbar slot 8 still holds the five raw frux, so filling from the end puts the ingots in
        // slot 7.
        assertStack(ExampleMod.FRUX_INGOT.get(), 3, p.m_150109_().m_8020_(7));
    }

    @Test
    void removingMachinesDropsTheirStacks() {
        ServerPlayer p = player("Drops", 200);
        ServerLevel level = p.m_284548_();
        AbstractContainerMenu s = open(p, ExampleMod.FRUX_SMELTER);
        s.f_38839_.get(0).m_5852_(st(ExampleMod.RAW_FRUX, 4));
        s.f_38839_.get(1).m_5852_(new ItemStack(Items.COAL, 2));
        // Overwriting the smelter's position removes it with four raw frux and two coal inside;
        // nothing burned, since no tick ran.
        level.m_7731_(p.m_20183_().m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        AbstractContainerMenu m = open(ModLoader.logIn("Drops2", new BlockPos(210, 64, 0)), ExampleMod.FRUX_MIXER);
        m.f_38839_.get(3).m_5852_(st(ExampleMod.FRUX_INGOT, 9));
        m.f_38839_.get(25).m_5852_(st(ExampleMod.SUPER_FRUX_INGOT, 2));
        // The mixer sits at (210, 65, 0), one above where Drops2 logged in, which is the same
        // offset open() uses.
        level.m_7731_(new BlockPos(210, 65, 0), Blocks.f_50016_.m_49966_(), 3);
        // Collectors.toMap throws IllegalStateException on a repeated item, so each kind must drop
        // as one entity. The map must then equal the four stacks exactly.
        Map<Object, Integer> drops = level.getEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).m_32055_()).collect(Collectors.toMap(ItemStack::m_41720_, ItemStack::m_41613_));
        assertEquals(Map.of(Items.COAL, 2, ExampleMod.SUPER_FRUX_INGOT.get(), 2, ExampleMod.RAW_FRUX.get(), 4,
                ExampleMod.FRUX_INGOT.get(), 9), drops);
    }

    @Test
    void saveAndLoadKeepProgressAndItems() {
        ServerPlayer p = player("Save", 240);
        AbstractContainerMenu s = open(p, ExampleMod.FRUX_SMELTER);
        s.f_38839_.get(0).m_5852_(st(ExampleMod.RAW_FRUX, 3));
        s.f_38839_.get(1).m_5852_(new ItemStack(Items.COAL, 2));
        ModLoader.tick(100);
        FruxSmelterTileEntity be = ((FruxSmelterContainer) s).blockEntity;
        // The copy is built at the original's position and state and then loaded from
        // saveWithoutMetadata, so only the saved tag carries progress and items over.
        FruxSmelterTileEntity copy = new FruxSmelterTileEntity(be.m_58899_(), be.m_58900_());
        copy.m_142466_(be.saveWithoutMetadata());
        FruxSmelterContainer c = (FruxSmelterContainer) copy.m_7208_(9, p.m_150109_(), p);
        // 100 of the 200 smelt ticks give a scaled progress of 12, and the restored burn value
        // must equal the live menu's.
        assertEquals(12, c.getScaledProgress());
        assertEquals(((FruxSmelterContainer) s).getScaledBurn(), c.getScaledBurn());
        assertTrue(c.getScaledBurn() > 0);
        assertStack(ExampleMod.RAW_FRUX.get(), 3, at(c, 0));
        // One coal was lit on the first tick, so the saved fuel slot holds 1.
        assertStack(Items.COAL, 1, at(c, 1));

        AbstractContainerMenu m = open(p, ExampleMod.FRUX_MIXER);
        // Grid slot i gets 1 + i ingots, so each slot has a distinct count and the per-slot check
        // below tells slots apart.
        for (int i = 0; i < 25; i++) m.f_38839_.get(i).m_5852_(st(ExampleMod.FRUX_INGOT, 1 + i));
        // 50 ticks is half of the 100-tick mix, so progress again reads 12, and no craft has
        // consumed ingots yet.
        ModLoader.tick(50);
        FruxMixerTileEntity mb = ((FruxMixerContainer) m).blockEntity;
        FruxMixerTileEntity mc = new FruxMixerTileEntity(mb.m_58899_(), mb.m_58900_());
        mc.m_142466_(mb.saveWithoutMetadata());
        FruxMixerContainer mcc = (FruxMixerContainer) mc.m_7208_(9, p.m_150109_(), p);
        assertEquals(12, mcc.getScaledProgress());
        for (int i = 0; i < 25; i++) assertStack(ExampleMod.FRUX_INGOT.get(), 1 + i, at(mcc, i));
    }

    /**
     * Counts pixels equal to FILL in the half-open box x0 <= x < x1, y0 <= y < y1. The smelter's
     * progress box is 24 by 16, or 384 pixels.
     */
    static int fill(BufferedImage img, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) if (img.getRGB(x, y) == FILL) n++;
        return n;
    }

    @Test
    void screensOpenOnRightClickAndTheirBarsFill() {
        ServerPlayer p = player("Screen", 280);
        Minecraft mc = Minecraft.m_91087_();
        AbstractContainerMenu s = open(p, ExampleMod.FRUX_SMELTER);
        FruxSmelterScreen screen = assertInstanceOf(FruxSmelterScreen.class, mc.f_91080_);
        assertSame(s.remote, screen.getMenu());
        s.f_38839_.get(0).m_5852_(st(ExampleMod.RAW_FRUX, 3));
        s.f_38839_.get(1).m_5852_(new ItemStack(Items.COAL, 2));
        // Centres a 176 by 166 GUI: for a screen 427 wide, x = (427 - 176) / 2 = 125 after integer
        // division.
        int x = (screen.f_96543_ - 176) / 2, y = (screen.f_96544_ - 166) / 2;
        ModLoader.tick(20);
        BufferedImage img = mc.renderFrame(0);
        // Progress and burn counts after 20 ticks serve as the baselines for the later frame.
        int bar = fill(img, x + 80, y + 38, x + 104, y + 54), burn = fill(img, x + 80, y + 58, x + 94, y + 74);
        assertTrue(mc.lastGui().drawnText.contains("Frux Smelter"));
        // After 180 ticks the progress bar must gain over 100 pixels, while the burn bar must lose
        // some as the lit coal runs down.
        ModLoader.tick(160);
        img = mc.renderFrame(0);
        assertTrue(fill(img, x + 80, y + 38, x + 104, y + 54) > bar + 100, "progress bar grows");
        assertTrue(burn > fill(img, x + 80, y + 58, x + 94, y + 74), "burn bar shrinks");

        assertTrue(mc.pressKey(256)); // Escape closes it
        assertNull(mc.f_91080_);
        AbstractContainerMenu m = open(p, ExampleMod.FRUX_MIXER);
        FruxMixerScreen ms = assertInstanceOf(FruxMixerScreen.class, mc.f_91080_);
        assertSame(m.remote, ms.getMenu());
        for (int i = 0; i < 25; i++) m.f_38839_.get(i).m_5852_(st(ExampleMod.FRUX_INGOT, 1));
        x = (ms.f_96543_ - 176) / 2;
        // The mixer GUI is 222 tall, so its y offset differs from the smelter's.
        y = (ms.f_96544_ - 222) / 2;
        ModLoader.tick(10);
        // The mixer bar box is 42 by 16. Moving from 10 to 90 ticks of the 100-tick mix must add
        // over 100 pixels.
        int mbar = fill(mc.renderFrame(0), x + 108, y + 56, x + 150, y + 72);
        ModLoader.tick(80);
        assertTrue(fill(mc.renderFrame(0), x + 108, y + 56, x + 150, y + 72) > mbar + 100, "mixer bar grows");
    }
}
