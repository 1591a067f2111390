/*
 * Menu joining a player's inventory to the smelter's input, fuel and output slots from its item
 * handler. Four synced values carry cooking progress and fuel burn to the client, where they
 * become arrow and flame sizes. Machine slots come first at indices 0 to 2, so the main inventory
 * is 3 to 29 and the hotbar 30 to 38, and shift-click routing relies on those ranges.
 */
package com.example.examplemod.container;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.tileentity.FruxSmelterTileEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

public class FruxSmelterContainer extends AbstractContainerMenu {

    public final FruxSmelterTileEntity blockEntity;
    private final Level level;
    /**
     * Indices: 0 progress, 1 maximum progress, 2 remaining burn time, 3 burn duration.
     */
    private final ContainerData data;

    private static final int MACHINE_INPUT_X = 56;
    private static final int MACHINE_INPUT_Y = 20;
    private static final int MACHINE_FUEL_X = 56;
    private static final int MACHINE_FUEL_Y = 56;
    private static final int MACHINE_OUTPUT_X = 116;
    private static final int MACHINE_OUTPUT_Y = 38;
    private static final int PLAYER_INV_Y = 84;
    private static final int PLAYER_HOTBAR_Y = 142;


    public FruxSmelterContainer(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Client side: the position comes from the open buffer, and the four values are filled by
        // server sync.
        this(id, inv, getTileEntity(inv, extraData), new SimpleContainerData(4));
    }

    public FruxSmelterContainer(int id, Inventory inv, FruxSmelterTileEntity entity, ContainerData data) {
        super(ExampleMod.FRUX_SMELTER_CONTAINER.get(), id);
        this.blockEntity = entity;
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, MACHINE_INPUT_X, MACHINE_INPUT_Y)); // Input
            this.m_38897_(new SlotItemHandler(handler, 1, MACHINE_FUEL_X, MACHINE_FUEL_Y)); // Fuel
            this.m_38897_(new SlotItemHandler(handler, 2, MACHINE_OUTPUT_X, MACHINE_OUTPUT_Y)); // Output
        });

        addPlayerInventory(inv);
        addPlayerHotbar(inv);
        m_38884_(data);
    }

    private static FruxSmelterTileEntity getTileEntity(Inventory playerInventory, FriendlyByteBuf extraData) {
        BlockEntity tileEntity = playerInventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_());
        if (tileEntity instanceof FruxSmelterTileEntity fruxSmelter) {
            return fruxSmelter;
        }
        throw new IllegalStateException("Invalid tile entity for Frux Smelter Container!");
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, PLAYER_INV_Y + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, PLAYER_HOTBAR_Y));
        }
    }

    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        int progressSize = 24;
        // Zero if either value is zero; 100 of 200 gives 100*24/200 = 12 pixels.
        return maxProgress != 0 && progress != 0 ? progress * progressSize / maxProgress : 0;
    }

    public int getScaledBurn() {
        int burnTime = this.data.m_6413_(2);
        int burnDuration = this.data.m_6413_(3);
        int burnSize = 14;
        // Only the duration is checked, since it is the divisor; 800 of 1600 remaining gives
        // 800*14/1600 = 7 pixels.
        if (burnDuration == 0) return 0;
        return burnTime * burnSize / burnDuration;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            itemstack = stack.m_41777_();

            // Reverse order tries hotbar slots before the main inventory.
            if (index < 3) { // Machine Slots -> Player Inventory
                if (!this.m_38903_(stack, 3, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (stack.m_150930_(ExampleMod.RAW_FRUX.get())) { // Input Slot
                if (!this.m_38903_(stack, 0, 1, false)) { // Input (Slot 0)
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, 1, 2, false)) { // Try the Fuel Slot (Slot 1) first
                // Indices below 30 are the main inventory.
                if (index < 30) { // From Inventory
                    if (!this.m_38903_(stack, 30, this.f_38839_.size(), false)) { // To Hotbar
                        return ItemStack.f_41583_;
                    }
                } else { // From Hotbar
                    if (!this.m_38903_(stack, 3, 30, false)) { // To Inventory
                        return ItemStack.f_41583_;
                    }
                }
            }

            // Empty source slots are cleared; partly moved ones are marked changed.
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // A count equal to the copy's means nothing moved, so empty is returned.
            if (stack.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }
            // Lets the slot react to the taken stack before the copy is returned.
            slot.m_142406_(player, stack);
        }
        return itemstack;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Compares against the block type of the entity's own current state rather than a fixed
        // block, plus the usual distance check.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player, blockEntity.m_58900_().m_60734_());
    }
}
