// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * There is no click handling here: clicks reach Screen and return false, while the game picks up
 * and moves items through slot clicks.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected final Component f_169604_;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97735_;
    protected int f_97736_;
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        // This is a fixed literal, while the game uses the player inventory's display name.
        this.f_169604_ = Component.m_237113_("Inventory");
    }

    public T getMenu() { return f_97732_; }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(f_96547_, f_96539_, f_97728_, 6, 0x404040, false);
        g.m_280614_(f_96547_, f_169604_, 8, f_97727_ - 94, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        g.translate(f_97735_, f_97736_);
        hoveredSlot = null;
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) drawItem(g, slot.m_7993_(), slot.f_40220_, slot.f_40221_);
            if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) hoveredSlot = slot;
        }
        m_280003_(g, mouseX, mouseY);
        g.translate(-f_97735_, -f_97736_);
    }

    /** No item textures here: an item shows as a square coloured from its id, with its count as the game prints it. */
    private void drawItem(GuiGraphics g, ItemStack stack, int x, int y) {
        g.m_280509_(x, y, x + 16, y + 16, 0xFF000000 | (itemName(stack).hashCode() & 0xFFFFFF));
        if (stack.m_41613_() > 1) {
            String n = String.valueOf(stack.m_41613_());
            g.m_280056_(f_96547_, n, x + 17 - f_96547_.m_92895_(n), y + 9, 0xFFFFFF, true);
        }
    }

    private static String itemName(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id == null ? String.valueOf(stack.m_41720_()) : id.toString();
    }

    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {
        if (hoveredSlot == null || !hoveredSlot.m_6657_()) return;
        // The tooltip shows only the registry id, while the game shows the stack's tooltip lines,
        // starting with its name.
        String text = itemName(hoveredSlot.m_7993_());
        int x = mouseX + 12, y = mouseY - 12, w = f_96547_.m_92895_(text);
        g.m_280509_(x - 3, y - 3, x + w + 3, y + 11, 0xF0100010);
        g.m_280056_(f_96547_, text, x, y, 0xFFFFFF, true);
    }

    protected boolean m_6774_(int x, int y, int w, int h, double mouseX, double mouseY) {
        double mx = mouseX - f_97735_, my = mouseY - f_97736_;
        return mx >= x - 1 && mx < x + w + 1 && my >= y - 1 && my < y + h + 1;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // 69 (E) is fixed here. The game checks the inventory key binding, which players can
        // rebind.
        if (keyCode == 256 || keyCode == 69) { onClose(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void onClose() {
        if (f_96541_.f_91074_ != null) f_96541_.f_91074_.closeContainer();
        super.onClose();
    }
}
