// Stand-in for net.minecraft.world.entity.player.Player (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    protected Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() { return name; }
    public Inventory m_150109_() { return inventory; }
    public void m_5661_(Component message, boolean actionBar) { }
    /**
     * Fixed at standing height; Minecraft lowers it when crouching or swimming.
     */
    @Override public float m_20192_() { return 1.62F; }

    @Override public ItemStack getItemBySlot(EquipmentSlot s) {
        return s == EquipmentSlot.MAINHAND ? inventory.m_8020_(inventory.selected) : s == EquipmentSlot.OFFHAND ? inventory.offhand : super.getItemBySlot(s);
    }
    @Override public void setItemSlot(EquipmentSlot s, ItemStack stack) {
        if (s == EquipmentSlot.MAINHAND) inventory.m_6836_(inventory.selected, stack);
        else if (s == EquipmentSlot.OFFHAND) inventory.offhand = stack;
        else super.setItemSlot(s, stack);
    }
}
