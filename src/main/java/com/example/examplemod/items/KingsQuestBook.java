/*
 * A quest item that keeps its state in the stack's CompoundTag, under the keys "initialized",
 * "hasCoordinates", "houseX", "houseY" and "houseZ". m_6883_ sets up the flags and the display
 * name on a stack that lacks them. The static helpers let other code store a location once and
 * read it back. The use handler and the tooltip both read that stored location to choose what text
 * to show.
 */
package com.example.examplemod.items;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class KingsQuestBook extends Item {
    
    public KingsQuestBook(Item.Properties properties) {
        super(properties);
    }
    
    /**
     * Calls initializeBook whenever the stack has no tag or its "initialized" flag is not set. A
     * book made without data therefore gets its flags and custom name the first time this runs,
     * and later calls leave it alone.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        
        if (!stack.m_41782_() || !stack.m_41783_().m_128471_("initialized")) {
            initializeBook(stack);
        }
    }
    
    /**
     * Writes "hasCoordinates" as false. Calling this on a book that already holds coordinates
     * would hide them, which is why m_6883_ calls it only while "initialized" is unset.
     */
    public static void initializeBook(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("initialized", true);
        tag.m_128379_("hasCoordinates", false);
        
        stack.m_41714_(Component.m_237113_("§6King's Quest Book"));
    }
    
    /**
     * Write-once. The first call stores the three ints and sets the flag, and any later call
     * returns early. For example, (10, 64, -5) followed by (0, 70, 0) leaves 10, 64, -5 stored.
     */
    public static void updateBookWithCoordinates(ItemStack stack, int x, int y, int z) {
        CompoundTag tag = stack.m_41784_();
        
        if (tag.m_128471_("hasCoordinates")) {
            return;
        }
        
        tag.m_128379_("hasCoordinates", true);
        tag.m_128405_("houseX", x);
        tag.m_128405_("houseY", y);
        tag.m_128405_("houseZ", z);
    }
    
    /**
     * Returns false both for a stack with no tag at all and for one whose flag is unset.
     */
    public static boolean hasCoordinates(ItemStack stack) {
        if (stack.m_41782_()) {
            return stack.m_41783_().m_128471_("hasCoordinates");
        }
        return false;
    }
    
    /**
     * Returns {x, y, z} in that order, or null when there is no tag or the flag is unset. Both
     * callers check hasCoordinates first and still guard against null.
     */
    public static int[] getCoordinates(ItemStack stack) {
        if (stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag.m_128471_("hasCoordinates")) {
                return new int[] {
                    tag.m_128451_("houseX"),
                    tag.m_128451_("houseY"),
                    tag.m_128451_("houseZ")
                };
            }
        }
        return null;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // The text goes out only when level.f_46443_ is false. The result holder below is returned
        // in either case.
        if (!level.f_46443_) {
            player.m_213846_(Component.m_237113_("§6=== King's Quest ==="));
            player.m_213846_(Component.m_237113_("§7The King's Assistant awaits you"));
            player.m_213846_(Component.m_237113_("§7in a small house hidden in the swamps."));
            player.m_213846_(Component.m_237113_(""));
            
            // A book with stored coordinates shows the three numbers. One without them shows the
            // search hint instead.
            if (hasCoordinates(stack)) {
                int[] coords = getCoordinates(stack);
                if (coords != null) {
                    player.m_213846_(Component.m_237113_("§a=== Location Found! ==="));
                    player.m_213846_(Component.m_237113_("§fX: " + coords[0]));
                    player.m_213846_(Component.m_237113_("§fY: " + coords[1]));
                    player.m_213846_(Component.m_237113_("§fZ: " + coords[2]));
                }
            } else {
                player.m_213846_(Component.m_237113_("§e=== Location ==="));
                player.m_213846_(Component.m_237113_("§7Searching... Explore swamp biomes!"));
            }
        }
        
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        
        tooltip.add(Component.m_237113_("§6A quest from the King"));
        tooltip.add(Component.m_237113_("§7Right-click to read"));
        // This line is tooltip text only; nothing in this class acts on it.
        tooltip.add(Component.m_237113_("§cCannot be dropped"));
        
        // The location line is appended only after updateBookWithCoordinates has stored a
        // position.
        if (hasCoordinates(stack)) {
            int[] coords = getCoordinates(stack);
            if (coords != null) {
                tooltip.add(Component.m_237113_("§aLocation: " + coords[0] + ", " + coords[1] + ", " + coords[2]));
            }
        }
    }
}
