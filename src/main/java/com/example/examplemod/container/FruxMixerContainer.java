/*
 * Menu that joins a player's inventory to the mixer's item handler: a five-by-five input grid plus
 * one output slot. Slots are added machine first, then main inventory, then hotbar, and the
 * shift-click routing depends on those index ranges. Progress reaches the client through a
 * two-value data holder that the screen turns into an arrow length.
 */
package com.example.examplemod.container;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.tileentity.FruxMixerTileEntity;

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

public class FruxMixerContainer extends AbstractContainerMenu {

    public final FruxMixerTileEntity blockEntity;
    private final Level level;
    /**
     * Index 0 holds current progress and index 1 the maximum; getScaledProgress reads both.
     */
    private final ContainerData data;

    private static final int MACHINE_GRID_X = 18;
    private static final int MACHINE_GRID_Y = 20;
    private static final int MACHINE_OUTPUT_X = 150;
    private static final int MACHINE_OUTPUT_Y = 56;
    private static final int PLAYER_INV_Y = 128;
    private static final int PLAYER_HOTBAR_Y = 186;

    /**
     * Client-side constructor: the block position comes from the open buffer, and the fresh
     * two-value holder is filled by server sync once it is registered below.
     */
    public FruxMixerContainer(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, getTileEntity(inv, extraData), new SimpleContainerData(2));
    }

    public FruxMixerContainer(int id, Inventory inv, FruxMixerTileEntity entity, ContainerData data) {
        super(ExampleMod.FRUX_MIXER_CONTAINER.get(), id);
        this.blockEntity = entity;
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        // The shift-click index ranges assume this handler supplies all 26 machine slots.
        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            int slotIndex = 0;
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                    // Row-major fill: row i, column j uses handler slot i*5+j, so row 1, column 2
                    // is slot 7, drawn at (54, 38).
                    this.m_38897_(new SlotItemHandler(handler, slotIndex, MACHINE_GRID_X + j * 18, MACHINE_GRID_Y + i * 18));
                    slotIndex++;
                }
            }
            this.m_38897_(new SlotItemHandler(handler, 25, MACHINE_OUTPUT_X, MACHINE_OUTPUT_Y));
        });

        // These are added after the 26 machine slots, so menu indices 26 to 52 are the main
        // inventory and 53 to 61 the hotbar.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);
        m_38884_(data);
    }

    private static FruxMixerTileEntity getTileEntity(Inventory playerInventory, FriendlyByteBuf extraData) {
        BlockEntity tileEntity = playerInventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_());
        if (tileEntity instanceof FruxMixerTileEntity) {
            return (FruxMixerTileEntity) tileEntity;
        }
        throw new IllegalStateException("Invalid tile entity for Frux Mixer Container!");
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // The +9 skips the hotbar's inventory indices 0 to 8; row 2, column 0 maps to
                // inventory slot 27 at y 164.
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
        int progressArrowSize = 24;
        // Returns 0 when either value is zero, which also avoids dividing by zero; 50 of 200 gives
        // 50*24/200 = 6 pixels.
        return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    /**
     * Shift-click: moves the clicked stack to the other side and returns a copy of what the slot
     * held, or empty when nothing could move.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            itemstack = stack.m_41777_();

            if (index < 26) { // Machine Slots (0-24 input, 25 output)
                // The reverse flag fills from the end, so hotbar slots are tried before the main
                // inventory.
                if (!this.m_38903_(stack, 26, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else { // Player Slots
                if (stack.m_150930_(ExampleMod.FRUX_INGOT.get())) { // Frux ingots go to the grid
                    // End index 25 is exclusive, so ingots never go into output slot 25. If the
                    // grid is full, the move stops here rather than swapping between inventory and
                    // hotbar.
                    if (!this.m_38903_(stack, 0, 25, false)) { // Move to input slots only
                        return ItemStack.f_41583_;
                    }
                } else if (index < 26 + 27) { // From Inventory
                    if (!this.m_38903_(stack, 26 + 27, this.f_38839_.size(), false)) { // To Hotbar
                        return ItemStack.f_41583_;
                    }
                } else { // From Hotbar
                    if (!this.m_38903_(stack, 26, 26 + 27, false)) { // To Inventory
                        return ItemStack.f_41583_;
                    }
                }
            }

            // An emptied source slot is set to empty; otherwise it is marked changed so the
            // partial move is kept.
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            if (stack.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }
            slot.m_142406_(player, stack);
        }
        return itemstack;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // Valid only while the player is in range and the block at the entity's position is still
        // the mixer.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), pPlayer, ExampleMod.FRUX_MIXER.get());
    }
}
