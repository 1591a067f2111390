/*
 * Runs a block entity that turns one item from each of 25 input slots into a single output item
 * after a timed mix. The static tick method drives the work each tick. It checks that all 25 input
 * slots hold FRUX_INGOT and that the output slot has room, then counts progress up to maxProgress
 * and calls craftItem. The progress and maxProgress fields are shared with the menu through the
 * data object, and with saves through the NBT methods. The item handler is also exposed to other
 * code as an item-handler capability.
 */
package com.example.examplemod.tileentity;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.container.FruxMixerContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class FruxMixerTileEntity extends BlockEntity implements MenuProvider {

    // Инвентарь с 26 слотами: 25 для исходных фрукс, 1 выходной
    private final ItemStackHandler itemHandler = new ItemStackHandler(26) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_(); // Отметить изменение данных
            // The block update is sent only when the level's m_5776_() is false, so this branch is
            // skipped on that side.
            if (!FruxMixerTileEntity.this.f_58857_.m_5776_()) {
                // Отправка пакета клиенту для обновления данных
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            }
        }
    };

    // Индексы слотов: 0-24 для исходных фрукс, 25 для выходного слота
    private static final int INPUT_SLOTS_START = 0;
    /**
     * Inclusive bound, so the loops use <= and cover 25 slots, 0 through 24.
     */
    private static final int INPUT_SLOTS_END = 24;    // Включительно
    private static final int OUTPUT_SLOT = 25;

    /**
     * Built in the constructor and handed to each menu opened in m_7208_, so the menu reads and
     * writes progress and maxProgress by index.
     */
    private final ContainerData data;
    /**
     * Counts consecutive ticks with a valid recipe and is reset to 0 on any failing tick and after
     * each craft.
     */
    private int progress = 0;
    private int maxProgress = 100; // Пример: 5 секунд (100 тиков)

    protected LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);

    public FruxMixerTileEntity(BlockPos pos, BlockState state) {
        super(ExampleMod.FRUX_MIXER_TILE_ENTITY.get(), pos, state);
        // Index 0 maps to progress and index 1 to maxProgress. Any other index reads as 0, and
        // writes to it change nothing.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                switch (index) {
                    case 0: return progress;
                    case 1: return maxProgress;
                    default: return 0;
                }
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0:
                        progress = value;
                        break;
                    case 1:
                        maxProgress = value;
                    default:
                        break;
                }
            }

            @Override
            public int m_6499_() {
                return 2; // Количество свойств: progress и maxProgress
            }
        };
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Frux Mixer");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The container receives both this entity and the data, so slot contents and progress
        // values come from the same instance.
        return new FruxMixerContainer(id, inventory, this, data);
    }

    public void drops() {
        // The SimpleContainer is sized to the handler's slot count, so every slot, including the
        // output, is gathered before being passed with the level and position to
        // Containers.m_19002_.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FruxMixerTileEntity entity) {
        // Returns before any check when the level's m_5776_() is true, so progress only changes on
        // the other side.
        if (level.m_5776_()) {
            return;
        }

        // Проверка наличия всех необходимых фрукс в слотах 0-24
        boolean hasRequiredItems = true;
        // A single empty slot, or any other item in one of the 25 input slots, stops the check
        // early and fails the recipe.
        for (int i = INPUT_SLOTS_START; i <= INPUT_SLOTS_END; i++) {
            ItemStack stack = entity.itemHandler.getStackInSlot(i);
            if (stack.m_41619_() || !stack.m_150930_(ExampleMod.FRUX_INGOT.get())) {
                hasRequiredItems = false;
                break;
            }
        }

        // Progress grows only while the inputs are complete and the output has room, and any
        // failing tick sets it back to 0. For example, with maxProgress at 100 and progress
        // starting at 0, the craft happens on the 100th consecutive valid tick.
        if (hasRequiredItems && canInsertAmountIntoOutputSlot(entity.itemHandler)) {
            entity.progress++;
            if (entity.progress >= entity.maxProgress) {
                craftItem(entity);
            }
        } else {
            entity.progress = 0;
        }
    }

    private static boolean canInsertAmountIntoOutputSlot(ItemStackHandler itemHandler) {
        // Returns true for an empty output slot, or for SUPER_FRUX_INGOT with a count below its
        // max stack size; any other item blocks the mix.
        ItemStack outputSlot = itemHandler.getStackInSlot(OUTPUT_SLOT);
        // Разрешаем вставлять, если слот пуст или можно добавить ещё
        if (outputSlot.m_41619_()) {
            return true;
        }
        if (outputSlot.m_150930_(ExampleMod.SUPER_FRUX_INGOT.get()) && outputSlot.m_41613_() < outputSlot.m_41741_()) {
            return true;
        }
        return false;
    }


    /**
     * Called only from tick once progress reaches maxProgress, after tick has confirmed all 25
     * inputs and room in the output.
     */
    private static void craftItem(FruxMixerTileEntity entity) {
        // Увеличение суперфрукс
        ItemStack outputSlot = entity.itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (outputSlot.m_41619_()) {
            // An empty output slot gets a fresh stack of one SUPER_FRUX_INGOT.
            entity.itemHandler.setStackInSlot(OUTPUT_SLOT, new ItemStack(ExampleMod.SUPER_FRUX_INGOT.get(), 1));
        } else if (outputSlot.m_41720_() == ExampleMod.SUPER_FRUX_INGOT.get().m_5456_()) {
            // A stack that is already there grows by one directly on the stack object returned by
            // getStackInSlot.
            outputSlot.m_41769_(1);
        }

        // Уменьшение количества фрукс
        for (int i = INPUT_SLOTS_START; i <= INPUT_SLOTS_END; i++) {
            ItemStack stack = entity.itemHandler.getStackInSlot(i);
            // Each input slot gives up one item. Because tick required all 25 slots to be
            // non-empty, every craft uses 25 FRUX_INGOT for one output.
            if (!stack.m_41619_()) {
                stack.m_41774_(1);
            }
        }

        entity.progress = 0; // Сброс прогресса
    }


    /**
     * After the base call, the position and block are passed to f_58857_.m_46717_, but only when
     * the entity has a level.
     */
    @Override
    public void m_6596_() {
        super.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_46717_(this.f_58858_, this.m_58900_().m_60734_());
        }
    }

    /**
     * Counts the occupied slots across all 26, so the result ranges from 0 for an empty mixer to
     * 26 when every slot, including the output, holds something.
     */
    public int getRedstoneSignal() {
        int signal = 0;
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (!itemHandler.getStackInSlot(i).m_41619_()) {
                signal++;
            }
        }
        return signal;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Any side gets the same handler, so automation can reach all 26 slots, including the
        // output.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return handler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating tells holders of the old LazyOptional that the handler is gone, which is
        // why reviveCaps must build a new one.
        handler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // A LazyOptional stays invalid once invalidated, so a fresh one wrapping the same
        // itemHandler replaces it.
        handler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        // The key names written here must match the ones read back in m_142466_, or the values are
        // lost on reload.
        nbt.m_128405_("frux_mixer.progress", progress);
        nbt.m_128405_("frux_mixer.max_progress", maxProgress);
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Restores the fields read by data, so a reloaded mixer resumes at its saved progress.
        progress = nbt.m_128451_("frux_mixer.progress");
        maxProgress = nbt.m_128451_("frux_mixer.max_progress");
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
    }
}
