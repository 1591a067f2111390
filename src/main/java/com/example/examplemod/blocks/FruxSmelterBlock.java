/*
 * Each position of this block gets its own FruxSmelterTileEntity, built in m_142194_. When
 * f_46443_ is false, m_142354_ gives the game a ticker that forwards each tick to
 * FruxSmelterTileEntity.tick. m_6227_ opens the block entity's menu for a ServerPlayer through
 * Forge's NetworkHooks, writing the block position into the extra data sent to the client. When
 * the position changes to a different block, m_6810_ calls drops() on the block entity before the
 * parent class's removal runs.
 */
package com.example.examplemod.blocks;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.tileentity.FruxSmelterTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Frux Smelter Block - opens the smelter menu and ticks its tile entity on the server
 */
public class FruxSmelterBlock extends BaseEntityBlock {
    
    public FruxSmelterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    
    /**
     * BaseEntityBlock's own version returns INVISIBLE, so without this override the block would
     * not be drawn from its model.
     */
    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }
    
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FruxSmelterTileEntity(pos, state);
    }
    
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.f_46443_) {
            return null; // Client-side doesn't need ticker
        }
        // A ticker is given only when the requested type is the registered smelter type. The
        // instanceof check guards the cast in case another block entity sits at the position.
        return type == ExampleMod.FRUX_SMELTER_TILE_ENTITY.get() ? 
                (l, pos, st, be) -> {
                    if (be instanceof FruxSmelterTileEntity) {
                        FruxSmelterTileEntity.tick(l, pos, st, (FruxSmelterTileEntity) be);
                    }
                } : null;
    }
    
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (level.f_46443_) {
            // The client reports SUCCESS and does nothing more. The server opens the menu, and the
            // screen reaches the client over the network.
            return InteractionResult.SUCCESS;
        }
        
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof MenuProvider && player instanceof net.minecraft.server.level.ServerPlayer) {
            // Whatever reads this extra data on the client must read one block position first.
            net.minecraftforge.network.NetworkHooks.openScreen((net.minecraft.server.level.ServerPlayer) player, (MenuProvider) blockEntity, buf -> buf.m_130064_(pos));
            return InteractionResult.CONSUME;
        }
        
        // Reached when the block entity is not a MenuProvider or the player is not a ServerPlayer.
        return InteractionResult.PASS;
    }
    
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // This runs only when the position turns into a different block. A new state of this same
        // block keeps the block entity and its contents, so nothing drops.
        if (state.m_60734_() != newState.m_60734_() && !level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof FruxSmelterTileEntity) {
                ((FruxSmelterTileEntity) blockEntity).drops();
            }
        }
        // The parent call comes last because the parent removes the block entity, and drops() must
        // still find it.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
