// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final List<Component> chat = new ArrayList<>(), actionBar = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    @Override public MinecraftServer m_20194_() { return server; }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public List<Component> getChatMessages() { return chat; }
    public List<Component> getActionBarMessages() { return actionBar; }
    @Override public void m_213846_(Component message) { chat.add(message); }
    @Override public void m_5661_(Component message, boolean bar) { (bar ? actionBar : chat).add(message); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, m_284548_(), this); }

    /**
     * PASS comes back whether or not the event is cancelled. When it is not cancelled, the game
     * lets the target and the held item handle it.
     */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target))) return InteractionResult.PASS;
        return InteractionResult.PASS;
    }

    public ItemEntity drop(ItemStack stack) {
        if (stack.m_41619_()) return null;
        for (int i = 0; i < inventory.m_6643_(); i++) if (inventory.m_8020_(i) == stack) inventory.m_6836_(i, ItemStack.f_41583_);
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + m_20192_() - 0.3, m_20189_(), stack);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, this))) return null;
        m_9236_().m_7967_(item);
        return item;
    }

    /**
     * includeThrowerName is ignored, while the game records the thrower on the item when it is
     * true.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) { return drop(stack); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.tick();
        if (containerMenu != null) {
            if (!containerMenu.m_6875_(this)) containerMenu = null;
            else containerMenu.broadcastChanges();
        }
    }
}
