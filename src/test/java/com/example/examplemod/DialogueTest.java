/*
 * Runs the King's Assistant dialogue on both server and client in one harness. boot lays a floor,
 * places the kings_house feature, finds its named assistant and logs a player in beside it.
 * Interacting with the assistant starts a cutscene, and the test checks its server-sent lines and
 * option lists through DialogueManager state and ClientDialogueHandler. Options are picked with
 * real clicks on DialogueScreen buttons, which are located by reflection, so each choice goes from
 * client to server and back with the delays the server schedules. The tests cover the phase order
 * from the greeting to the boss fight, the cutscene's camera, movement freeze and drawing, and the
 * assistant's own rules.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.boss.BossArenaManager;
import com.example.examplemod.client.*;
import com.example.examplemod.dialogue.DialogueManager;
import com.example.examplemod.dialogue.DialogueState;
import com.example.examplemod.network.DialogueOptionSelectedPacket;
import com.example.examplemod.network.ModNetworking;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Dialogue with the King's Assistant and its cutscene and screens, server and client. */
class DialogueTest {
    /**
     * These are the two phase-1 option texts that several checks compare against.
     */
    private static final String WHO = "Who are you?", OBTAIN = "To obtain the Enchantler enchantment";
    /**
     * Every boot call reassigns these fields, so a second boot in the same test replaces the
     * level, the assistant and the player.
     */
    private ServerLevel level;
    private Zombie assistant;
    private ServerPlayer player;
    private Minecraft mc;

    /** A stone floor, the registered kings_house feature on it, and a player logged in next to its assistant. */
    private void boot(String name) {
        MinecraftServer server = ModLoader.start(ExampleMod.class);
        level = server.overworld();
        // The floor covers x and z from -16 to 15 at y 63, giving the feature ground to stand on.
        for (int x = -16; x < 16; x++)
            for (int z = -16; z < 16; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        ModLoader.placeFeature(level, new ResourceLocation("zombiekingsquest", "kings_house"), 7L, new BlockPos(0, 64, 0));
        // The assistant is found by custom name. orElseThrow makes boot fail if the feature placed
        // no such zombie.
        assistant = (Zombie) level.getEntities().stream().filter(e -> e instanceof Zombie z && z.m_7770_() != null
                && z.m_7770_().getString().contains("King's Assistant")).findFirst().orElseThrow();
        // The player's block at (3, 64, 5) gives the (3.5, 5.5) point from which the camera test
        // measures the direction to the assistant.
        player = ModLoader.logIn(name, new BlockPos(3, 64, 5));
        mc = Minecraft.m_91087_();
    }

    /**
     * This runs after every test, so a cutscene left open by a failed test does not carry into the
     * next one.
     */
    @AfterEach
    void endLeftoverCutscene() { if (CutsceneManager.isInCutscene()) CutsceneManager.endCutscene(); }

    private List<?> buttons() throws ReflectiveOperationException {
        Field f = DialogueScreen.class.getDeclaredField("buttons");
        f.setAccessible(true);
        // assertInstanceOf also fails when the open screen is of any other type.
        return (List<?>) f.get(assertInstanceOf(DialogueScreen.class, mc.f_91080_));
    }

    /** A left click in the middle of the option button the mod's DialogueScreen laid out. */
    private void click(int i) throws ReflectiveOperationException {
        // The button's fields are read with getDeclaredField, which does not search superclasses,
        // so they must be declared on the button's own class. A button at (100, 80) sized 200 by
        // 20 is clicked at (200, 90). The click must be handled, or the assertion fails.
        Object b = buttons().get(i);
        int[] r = new int[4];
        String[] names = {"x", "y", "width", "height"};
        for (int k = 0; k < 4; k++) {
            Field f = b.getClass().getDeclaredField(names[k]);
            f.setAccessible(true);
            r[k] = f.getInt(b);
        }
        assertTrue(mc.click(r[0] + r[2] / 2.0, r[1] + r[3] / 2.0));
    }

    private void expectOptions(DialogueState waiting, int phase, String... options) throws ReflectiveOperationException {
        // The server must be waiting in the given state while the client shows exactly these
        // options under the server's phase number.
        assertEquals(waiting, DialogueManager.getState(player));
        assertEquals(options.length, buttons().size());
        assertEquals(List.of(options), ClientDialogueHandler.getCurrentOptions());
        assertEquals(phase, ClientDialogueHandler.getCurrentPhase());
    }

    /** Picks option i: the server enters state and says line at once, and after delay ticks sends the next options. */
    private void choose(int i, DialogueState state, String line, int delay, DialogueState waiting, int phase, String... options)
            throws ReflectiveOperationException {
        click(i);
        assertEquals(state, DialogueManager.getState(player));
        assertEquals("§6King's Assistant: §f" + line, ClientDialogueHandler.getCurrentMessage());
        // The state is checked one tick before the delay ends and again after it, pinning the
        // exact tick on which the next options arrive.
        ModLoader.tick(delay - 1);
        assertEquals(state, DialogueManager.getState(player));
        ModLoader.tick();
        expectOptions(waiting, phase, options);
    }

    /** Phases 3 to 5 (both branches meet at phase 3): the last choice ends the cutscene. */
    private void walkToEnd() throws ReflectiveOperationException {
        // The phase-3 answer brings phase 4 after 50 ticks, and that answer brings phase 5 after
        // 80. Clicking Let's go! ends the cutscene and closes the screen at once.
        choose(0, DialogueState.AFTER_DONT_UNDERESTIMATE, "Really?", 50, DialogueState.WAITING_HOW_TO_GET, 4, "Yeah, how can I get it?");
        choose(0, DialogueState.AFTER_DEFEAT_BOSS, "You need to do a thing that you can't... defeat my boss, THE ZOMBIE KING!",
                80, DialogueState.WAITING_LETS_GO, 5, "Let's go!");
        click(0);
        assertFalse(CutsceneManager.isInCutscene());
        assertNull(mc.f_91080_);
    }

    private void clickAndAwaitGreeting() throws ReflectiveOperationException {
        // Interacting sets INITIAL_GREETING and starts the cutscene. No screen opens for 29 ticks,
        // the greeting arrives on tick 30, and the phase-1 options arrive 60 ticks after that.
        player.interactOn(assistant, InteractionHand.MAIN_HAND);
        assertEquals(DialogueState.INITIAL_GREETING, DialogueManager.getState(player));
        assertTrue(CutsceneManager.isInCutscene());
        ModLoader.tick(29);
        assertNull(mc.f_91080_);
        ModLoader.tick();
        assertEquals("§6King's Assistant: §fWhy are you here?", ClientDialogueHandler.getCurrentMessage());
        ModLoader.tick(59);
        assertEquals(DialogueState.INITIAL_GREETING, DialogueManager.getState(player));
        ModLoader.tick();
        expectOptions(DialogueState.WAITING_INITIAL_CHOICE, 1, WHO, OBTAIN);
    }

    @Test
    void dialogueWalksBothBranchesToTheBossFight() throws ReflectiveOperationException {
        boot("Dia");
        clickAndAwaitGreeting();
        // The Who are you? branch passes through phase 2 before it reaches phase 3.
        choose(0, DialogueState.AFTER_WHO_ARE_YOU, "I am The Zombie King's assistant. Now tell me why are you here?", 60,
                DialogueState.WAITING_SECOND_CHOICE_PATH1, 2, "I am here to obtain the Enchantler Enchantment");
        choose(0, DialogueState.AFTER_OBTAIN_ENCHANTMENT, "YOU? hahahahaha nice joke kid", 60,
                DialogueState.WAITING_SECOND_CHOICE_PATH2, 3, "Don't underestimate me");
        walkToEnd();
        // After Let's go! the state stays WAITING_LETS_GO for 19 ticks and becomes IN_BOSS_FIGHT
        // on the 20th.
        ModLoader.tick(19);
        assertEquals(DialogueState.WAITING_LETS_GO, DialogueManager.getState(player));
        ModLoader.tick();
        assertEquals(DialogueState.IN_BOSS_FIGHT, DialogueManager.getState(player));

        boot("Dib"); // the other first answer goes straight to phase 3 (the cutscene test walks this branch on to the end)
        clickAndAwaitGreeting();
        choose(1, DialogueState.AFTER_OBTAIN_ENCHANTMENT, "YOU? hahahahaha nice joke kid", 60,
                DialogueState.WAITING_SECOND_CHOICE_PATH2, 3, "Don't underestimate me");
    }

    private static boolean goldIn(BufferedImage img, int x, int y0, int y1) {
        // The scan covers column x from y0 inclusive to y1 exclusive and needs an exact ARGB match
        // with 0xFFDAA520.
        for (int y = y0; y < y1; y++) if (img.getRGB(x, y) == 0xFFDAA520) return true;
        return false;
    }

    @Test
    void cutsceneCameraAndScreensOnTheClient() throws Exception {
        boot("Cam");
        // The third-person view and a yaw of 33 are set before the cutscene, so the test can check
        // that both come back when it ends.
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        player.m_146922_(33f);
        ModLoader.tick();
        player.interactOn(assistant, InteractionHand.MAIN_HAND);
        // Starting the cutscene switches the camera to first person immediately.
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
        Thread.sleep(200); // the camera path follows the wall clock
        ModLoader.tick();
        mc.renderFrame(0);
        // The expected heading from (3.5, 5.5) to the assistant is atan2(-dx, dz) in degrees.
        // After 200 ms and one tick the camera must be within 5 degrees of it, and the yaw and
        // pitch must match CutsceneManager's values exactly.
        double towards = Math.toDegrees(Math.atan2(-(assistant.m_20185_() - 3.5), assistant.m_20189_() - 5.5));
        assertEquals(towards, mc.cameraYaw, 5);
        assertEquals(CutsceneManager.getCameraYaw(), mc.cameraYaw);
        assertEquals(CutsceneManager.getCameraPitch(), mc.cameraPitch);
        assertFalse(mc.f_91067_.isMouseGrabbed());

        // Motion is set on the server and the client player's f_20902_ is set to 1. Four ticks
        // later the client copy of both is zero, while the server keeps its 0.3.
        player.m_20256_(new Vec3(0.3, 0, 0.2));
        mc.f_91074_.f_20902_ = 1;
        ModLoader.tick(4); // 5 ticks since the click
        assertEquals(0.3, player.m_20184_().x, 1e-9); // the server still has it: the client froze its copy
        assertEquals(0, mc.f_91074_.m_20184_().x);
        assertEquals(0, mc.f_91074_.m_20184_().z);
        assertEquals(0, mc.f_91074_.f_20902_);
        mc.renderFrame(0);
        float zoom = CutsceneManager.getZoomLevel();
        assertTrue(zoom < 0.99f, "zoom " + zoom);
        // The field of view equals 70 divided by the zoom, so a zoom of 0.95 gives about 73.7.
        assertEquals(70 / (double) zoom, mc.fov, 1e-6);

        ModLoader.tick(25); // the line arrives on tick 30
        assertInstanceOf(MessageOverlayScreen.class, mc.f_91080_);
        ModLoader.tick(9); // the box slides in over 9 client ticks
        BufferedImage img = mc.renderFrame(0);
        // The top and bottom rows of column 320 are black, and the box border colour appears
        // somewhere between rows 40 and 319.
        assertEquals(0xFF000000, img.getRGB(320, 0)); // letterbox bars
        assertEquals(0xFF000000, img.getRGB(320, 359));
        assertTrue(goldIn(img, 320, 40, 320)); // the gold-bordered box
        assertTrue(mc.lastGui().drawnText.contains("King's Assistant"));

        // These 51 ticks reach tick 90 after the click, when the two phase-1 buttons appear.
        ModLoader.tick(51);
        assertEquals(2, buttons().size());
        ModLoader.tick(5);
        Thread.sleep(100); // buttons and typewriter text animate on the wall clock
        img = mc.renderFrame(0);
        List<String> text = mc.lastGui().drawnText;
        assertTrue(text.containsAll(List.of(WHO, OBTAIN, "Choose Your Response", "King's Assistant")), text.toString());
        // The typewriter line is accepted as any prefix longer than two characters, because only
        // part of it may be drawn after 100 ms.
        assertTrue(text.stream().anyMatch(s -> s.length() > 2 && "King's Assistant: Why are you here?".startsWith(s)), text.toString());
        assertTrue(goldIn(img, 320, 40, 320));

        click(1); // sends option 1 with phase 1, then the screen closes and the overlay shows the reply
        assertEquals(DialogueState.AFTER_OBTAIN_ENCHANTMENT, DialogueManager.getState(player));
        Thread.sleep(600); // the reply's close-up angle: its 500 ms keyframe looks 8 degrees down
        ModLoader.tick();
        assertInstanceOf(MessageOverlayScreen.class, mc.f_91080_);
        ModLoader.tick(59);
        expectOptions(DialogueState.WAITING_SECOND_CHOICE_PATH2, 3, "Don't underestimate me");
        // The pitch may be up to 3 degrees away from -8.
        assertEquals(-8, CutsceneManager.getCameraPitch(), 3);
        // A turn made mid-cutscene reaches the client's yaw. Ending the cutscene restores 33 on
        // the client at once and on the server one tick later.
        player.m_146922_(100f);
        ModLoader.tick();
        assertEquals(100f, mc.f_91074_.m_146908_());
        walkToEnd();
        assertEquals(33f, mc.f_91074_.m_146908_());
        assertEquals(CameraType.THIRD_PERSON_BACK, mc.f_91066_.m_92176_());
        ModLoader.tick();
        assertEquals(33f, player.m_146908_());
        mc.renderFrame(0);
        assertEquals(33f, mc.cameraYaw);
        // With the cutscene over, the camera yaw is the restored 33 and the field of view is back
        // to a plain 70.
        assertEquals(70, mc.fov);
        mc.m_91152_(new MessageOverlayScreen()); // without a cutscene the overlay closes itself
        ModLoader.tick();
        assertNull(mc.f_91080_);
    }

    @Test
    void assistantRulesSecondClickDamageKnockbackFacingLogout() throws ReflectiveOperationException {
        boot("Rue");
        ModNetworking.sendToServer(new DialogueOptionSelectedPacket(0, 5)); // "Let's go!" without the dialogue
        // 21 ticks covers the 20-tick delay that follows a real Let's go!, yet no arena is built
        // and the state stays NONE.
        ModLoader.tick(21);
        assertFalse(BossArenaManager.isInArena(player));
        assertEquals(DialogueState.NONE, DialogueManager.getState(player));
        // The post returns true, meaning the interact event is marked cancelled. The 90-tick wait
        // below shows this interaction still started the dialogue.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, assistant)));
        player.m_6027_(7.5, 64, -3.5);
        ModLoader.tick();
        // One tick after the player moves to (7.5, -3.5), the assistant faces them. The expected
        // yaw is atan2(-dx, dz) times the degrees-per-radian constant.
        float yaw = (float) (Math.atan2(-(7.5 - assistant.m_20185_()), -3.5 - assistant.m_20189_()) * 57.29577951308232);
        assertEquals(yaw, assistant.m_146908_());

        assistant.m_20331_(false); // only the mod's own rule protects it now
        float health = assistant.m_21223_();
        // The damage call returns true, yet health stays the same and the knockback leaves no
        // horizontal motion.
        assertTrue(assistant.m_6469_(level.m_269111_().m_269075_(player), 6));
        assistant.m_147240_(2, 1, 1);
        assertEquals(health, assistant.m_21223_());
        assertEquals(0, assistant.m_20184_().x);
        assertEquals(0, assistant.m_20184_().z);

        ModLoader.tick(90);
        expectOptions(DialogueState.WAITING_INITIAL_CHOICE, 1, WHO, OBTAIN);
        player.interactOn(assistant, InteractionHand.MAIN_HAND); // ignored: nothing restarts
        assertEquals(DialogueState.WAITING_INITIAL_CHOICE, DialogueManager.getState(player));
        // A second interaction leaves the letterbox fully shown and the options screen open.
        assertEquals(1f, CutsceneManager.getLetterboxProgress());
        assertInstanceOf(DialogueScreen.class, mc.f_91080_);

        // Logging out after picking Who are you? resets the state to NONE, and the reply scheduled
        // 60 ticks later never arrives.
        click(0);
        ModLoader.logOut(player);
        assertEquals(DialogueState.NONE, DialogueManager.getState(player));
        ModLoader.tick(70); // the pending phase-2 options never come
        assertEquals(DialogueState.NONE, DialogueManager.getState(player));
    }
}
