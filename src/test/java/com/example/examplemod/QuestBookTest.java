/*
 * Checks the King's Quest Book through a logged-in player. The book is given and initialised on
 * login, and a second login event adds nothing. It cannot be dropped, and using it prints quest
 * text that changes once coordinates are stored. A bare book initialises itself after one tick in
 * an inventory. The helpers read the book stacks, the chat lines an action adds, and an item's
 * tooltip.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.items.KingsQuestBook;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class QuestBookTest {
    private static List<ItemStack> books(ServerPlayer p) {
        // Returns every book stack in the player's main inventory list, so a size above one means
        // a duplicate.
        return p.m_150109_().items.stream().filter(s -> s.m_41720_() == ExampleMod.KINGS_QUEST_BOOK.get()).toList();
    }

    private static List<String> chatAfter(ServerPlayer p, Runnable action) {
        // Chat lines that existed before the action are skipped by index, which assumes the action
        // only appends.
        int from = p.getChatMessages().size();
        action.run();
        return p.getChatMessages().subList(from, p.getChatMessages().size()).stream().map(Component::getString).toList();
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // The tooltip is built with a null level and TooltipFlag.NORMAL, so its lines must not
        // need a world.
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void loggingInGivesAnInitialisedQuestBook() {
        ModLoader.start(ExampleMod.class);
        ServerPlayer p = ModLoader.logIn("Reader", new BlockPos(0, 64, 0));
        ItemStack book = books(p).get(0);
        assertTrue(book.m_41783_().m_128471_("initialized"));
        assertFalse(KingsQuestBook.hasCoordinates(book));
        assertEquals("§6King's Quest Book", book.getHoverName().getString());
        assertTrue(p.getChatMessages().stream().anyMatch(c -> c.getString().startsWith("§6You received the King's Quest Book!")));
    }

    @Test
    void bookStaysReadsAndInitialisesItself() {
        ModLoader.start(ExampleMod.class);
        ServerPlayer p = ModLoader.logIn("Keeper", new BlockPos(5, 64, 5));
        // Posting the login event again must add neither chat lines nor a second book.
        assertEquals(List.of(), chatAfter(p, () -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p))));
        assertEquals(1, books(p).size(), "no second book");

        ItemStack book = books(p).get(0);
        List<ItemEntity> dropped = new ArrayList<>();
        // Dropping must print exactly one red warning, return null instead of an item entity, and
        // leave no item entity in the world.
        assertEquals(List.of("§cYou cannot drop the King's Quest Book!"), chatAfter(p, () -> dropped.add(p.drop(book))));
        assertNull(dropped.get(0), "toss cancelled");
        assertTrue(p.m_9236_().getEntities().stream().noneMatch(e -> e instanceof ItemEntity));
        assertEquals(1, books(p).size(), "still in the inventory");

        ItemStack kept = books(p).get(0);
        // Selecting the book's slot puts it in the main hand that the read action uses.
        p.m_150109_().selected = p.m_150109_().items.indexOf(kept);
        Runnable read = () -> kept.m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        List<String> before = chatAfter(p, read);
        assertEquals("§6=== King's Quest ===", before.get(0));
        // Without coordinates, the read ends with the swamp hint.
        assertEquals("§7Searching... Explore swamp biomes!", before.get(before.size() - 1));
        assertEquals(List.of("§6A quest from the King", "§7Right-click to read", "§cCannot be dropped"), tooltip(kept));

        KingsQuestBook.updateBookWithCoordinates(kept, 12, 70, -34);
        List<String> after = chatAfter(p, read);
        // After 12, 70, -34 are stored, the last four lines report them, and the tooltip gains a
        // fourth line after the three checked above.
        assertEquals(List.of("§a=== Location Found! ===", "§fX: 12", "§fY: 70", "§fZ: -34"), after.subList(after.size() - 4, after.size()));
        assertEquals("§aLocation: 12, 70, -34", tooltip(kept).get(3));

        // A book made directly has no initialized flag until it has spent one tick in inventory
        // slot 20.
        ItemStack bare = new ItemStack(ExampleMod.KINGS_QUEST_BOOK.get());
        p.m_150109_().m_6836_(20, bare);
        ModLoader.tick();
        assertTrue(bare.m_41783_().m_128471_("initialized"), "ticked in the inventory");
        assertEquals("§6King's Quest Book", bare.getHoverName().getString());
    }

    @Test
    void fruxForgerTooltipAddsItsSixLines() {
        ModLoader.start(ExampleMod.class);
        // Six lines are expected, two of them empty spacers.
        assertEquals(List.of("", "§6✦ Enchantler Exclusive ✦", "§7The only weapon worthy of the", "§dEnchantler §7enchantment",
                "", "§8Defeat the Zombie King to obtain it!"), tooltip(new ItemStack(ExampleMod.FRUX_FORGER.get())));
    }
}
