/*
 * Runs a fuel-burning smelter block entity that turns RAW_FRUX into FRUX_INGOT. It has three
 * slots: input, fuel and output. Each tick on the processing side, the burn time counts down
 * first. If the input and output allow smelting, a new fuel item is lit only when the burn time
 * has run out. Progress then advances only while fuel is burning, and craftItem moves one item
 * from input to output. The progress, maxProgress, burnTime and burnDuration fields are shared
 * with the menu through the data object and with saves through NBT, and the same handler is
 * exposed as a capability.
 */
package com.example.examplemod.tileentity;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.container.FruxSmelterContainer;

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
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class FruxSmelterTileEntity extends BlockEntity implements MenuProvider {

    private static final int INPUT_SLOT = 0;
    private static final int FUEL_SLOT = 1;
    private static final int OUTPUT_SLOT = 2;

    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            // Every slot change, including the setStackInSlot calls in consumeFuel and craftItem,
            // passes through here.
            m_6596_(); // Отметить изменение данных
            //Вызов BlockUpdate для отправки пакета клиенту
            if (f_58857_ != null && !f_58857_.m_5776_()) {
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            }
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // The output slot rejects every insert, so only craftItem fills it through
            // setStackInSlot.
            if (slot == OUTPUT_SLOT) {
                return false;
            }
            if (slot == INPUT_SLOT) {
                // Проверяем, является ли предмет "Сырым фруксом"
                return stack.m_150930_(ExampleMod.RAW_FRUX.get());
            } else if (slot == FUEL_SLOT) {
                // Проверяем, является ли предмет топливом
                return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0;
            }
            // Reached only for a slot index other than the three constants.
            return super.isItemValid(slot, stack);
        }
    };

    private final ContainerData data;
    private int progress = 0;
    private int maxProgress = 200; // Пример: 10 секунд (200 тиков)
    /**
     * Ticks of fuel left. It is decremented at the start of each tick while above 0, even when
     * nothing can smelt.
     */
    private int burnTime = 0;
    /**
     * The full burn time of the last fuel lit. Together with burnTime it lets the menu compare
     * what is left with what was lit.
     */
    private int burnDuration = 0;

    protected LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);

    public FruxSmelterTileEntity(BlockPos pos, BlockState state) {
        super(ExampleMod.FRUX_SMELTER_TILE_ENTITY.get(), pos, state);
        // Indices 0 to 3 map to progress, maxProgress, burnTime and burnDuration. Other indices
        // read as 0, and writes to them are ignored.
        this.data = new SimpleContainerData(4) {
            @Override
            public int m_6413_(int index) {
                switch (index) {
                    case 0: return progress;
                    case 1: return maxProgress;
                    case 2: return burnTime;
                    case 3: return burnDuration;
                    default: return 0;
                }
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0: progress = value; break;
                    case 1: maxProgress = value; break;
                    case 2: burnTime = value; break;
                    case 3: burnDuration = value; break;
                }
            }

            @Override
            public int m_6499_() {
                return 4;
            }
        };
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Frux Smelter");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new FruxSmelterContainer(id, inventory, this, data);
    }

    public void drops() {
        // Every slot, including the fuel and output, is gathered into a SimpleContainer of
        // matching size and passed with the level and position to Containers.m_19002_.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FruxSmelterTileEntity entity) {
        if (level.m_5776_()) {
            return;
        }

        // Collects whether any field changed this tick, so m_6596_ is called at most once at the
        // end.
        boolean changed = false;

        // The countdown comes before the smelt check, so a burnTime of 1 reaches 0 here and the
        // same tick can light the next fuel item.
        if (entity.burnTime > 0) {
            entity.burnTime--;
            changed = true;
        }

        ItemStack inputStack = entity.itemHandler.getStackInSlot(INPUT_SLOT);
        ItemStack fuelStack = entity.itemHandler.getStackInSlot(FUEL_SLOT);

        // The input must be RAW_FRUX, and the output must be empty or FRUX_INGOT below its max
        // stack size.
        boolean canSmelt = inputStack.m_150930_(ExampleMod.RAW_FRUX.get()) &&
                canInsertItemIntoOutputSlot(entity.itemHandler, new ItemStack(ExampleMod.FRUX_INGOT.get())) &&
                canInsertAmountIntoOutputSlot(entity.itemHandler);

        if (canSmelt) {
            // Fuel is lit only when something can actually smelt and the previous burn has ended,
            // so spare fuel is not used up while the input is empty.
            if (entity.burnTime <= 0) {
                int burnTime = ForgeHooks.getBurnTime(fuelStack, RecipeType.f_44108_);
                if (burnTime > 0) {
                    // burnTime and burnDuration both start at the fuel's burn time, and one fuel
                    // item is consumed right after.
                    entity.burnTime = burnTime;
                    entity.burnDuration = burnTime;
                    consumeFuel(entity);
                    changed = true;
                }
            }

            if (entity.burnTime > 0) {
                entity.progress++;
                changed = true;
                // With maxProgress at 200, progress starts at 0 and reaches 200 on the 200th
                // burning tick. That tick crafts one ingot and starts the next count from 0.
                if (entity.progress >= entity.maxProgress) {
                    craftItem(entity);
                    entity.progress = 0;
                }
            } else {
                // If no fuel is burning and none could be lit, the partial smelt is discarded
                // rather than paused.
                if (entity.progress != 0) {
                    entity.progress = 0;
                    changed = true;
                }
            }
        } else {
            // An invalid input or a full output also resets progress. burnTime, however, keeps
            // counting down in the countdown block above.
            if (entity.progress != 0) {
                entity.progress = 0;
                changed = true;
            }
        }

        if (changed) {
            entity.m_6596_();
        }
    }

    private static void consumeFuel(FruxSmelterTileEntity entity) {
        ItemStack fuelStack = entity.itemHandler.getStackInSlot(FUEL_SLOT);
        if (fuelStack.m_41619_()) return;
        // The remainder is read before shrinking, while the stack still holds the fuel item it
        // belongs to.
        ItemStack remainingItem = ForgeHooks.getCraftingRemainingItem(fuelStack);
        fuelStack.m_41774_(1);
        // Writing the stack back through setStackInSlot triggers onContentsChanged after the
        // in-place shrink.
        entity.itemHandler.setStackInSlot(FUEL_SLOT, fuelStack);
        // The remainder replaces the fuel only when the last item was used, so a partly used stack
        // is never overwritten.
        if (fuelStack.m_41619_() && !remainingItem.m_41619_()) {
            entity.itemHandler.setStackInSlot(FUEL_SLOT, remainingItem);
        }
    }

    /**
     * Passes when the output is empty or already holds the given item with room for one more.
     */
    private static boolean canInsertItemIntoOutputSlot(ItemStackHandler itemHandler, ItemStack output) {
        ItemStack outputSlot = itemHandler.getStackInSlot(OUTPUT_SLOT);
        return outputSlot.m_41619_() || (outputSlot.m_150930_(output.m_41720_()) && outputSlot.m_41613_() < outputSlot.m_41741_());
    }

    /**
     * Checks only the count against the max stack size, without looking at the item type.
     */
    private static boolean canInsertAmountIntoOutputSlot(ItemStackHandler itemHandler) {
        ItemStack outputSlot = itemHandler.getStackInSlot(OUTPUT_SLOT);
        return outputSlot.m_41619_() || (outputSlot.m_41613_() < outputSlot.m_41741_());
    }

    private static void craftItem(FruxSmelterTileEntity entity) {
        ItemStack inputStack = entity.itemHandler.getStackInSlot(INPUT_SLOT);
        ItemStack outputStack = entity.itemHandler.getStackInSlot(OUTPUT_SLOT);

        // An empty output gets a new stack of one FRUX_INGOT. Otherwise, the existing stack grows
        // by one and is set back to trigger the change callback.
        if (outputStack.m_41619_()) {
            ItemStack result = new ItemStack(ExampleMod.FRUX_INGOT.get(), 1);
            entity.itemHandler.setStackInSlot(OUTPUT_SLOT, result);
        } else {
            outputStack.m_41769_(1);
            entity.itemHandler.setStackInSlot(OUTPUT_SLOT, outputStack);
        }

        // One RAW_FRUX is used up per ingot. The stack is then set back so onContentsChanged fires
        // for the input slot too.
        inputStack.m_41774_(1);
        entity.itemHandler.setStackInSlot(INPUT_SLOT, inputStack);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // The same handler serves every side. Its isItemValid rules still apply, so automation
            // cannot insert into the output.
            return handler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating the LazyOptional stops outside holders from using the handler, which is why
        // reviveCaps must create a new one.
        handler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // An invalidated LazyOptional cannot be reused, so a new one wrapping the same itemHandler
        // is created.
        handler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        // These keys must match the reads in m_142466_. All four values are saved so a reload
        // resumes both the smelt and the burn.
        nbt.m_128405_("frux_smelter.progress", progress);
        nbt.m_128405_("frux_smelter.max_progress", maxProgress);
        nbt.m_128405_("frux_smelter.burn_time", burnTime);
        nbt.m_128405_("frux_smelter.burn_duration", burnDuration);
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Restores progress and the burn state together, so fuel that was burning when saved
        // continues without a new fuel item.
        progress = nbt.m_128451_("frux_smelter.progress");
        maxProgress = nbt.m_128451_("frux_smelter.max_progress");
        burnTime = nbt.m_128451_("frux_smelter.burn_time");
        burnDuration = nbt.m_128451_("frux_smelter.burn_duration");
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
    }
}
