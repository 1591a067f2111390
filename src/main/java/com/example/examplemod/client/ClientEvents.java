/*
 * Client-only Forge event handlers. At setup, the mod-bus class registers the two container
 * screens and the Zombie King renderer. On each client tick, the Forge-bus class advances
 * CutsceneManager, reopens the message overlay if it is gone and freezes the local player. While a
 * cutscene runs, it also sets the camera angles and field of view from CutsceneManager and
 * releases the mouse every rendered frame.
 */
package com.example.examplemod.client;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.client.renderer.ZombieKingRenderer;
import com.example.examplemod.screen.FruxMixerScreen;
import com.example.examplemod.screen.FruxSmelterScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ClientEvents {

    @Mod.EventBusSubscriber(modid = "zombiekingsquest", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers the screen registration to the main thread, because setup events
            // may run on parallel threads.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(ExampleMod.FRUX_MIXER_CONTAINER.get(), FruxMixerScreen::new);
                MenuScreens.m_96206_(ExampleMod.FRUX_SMELTER_CONTAINER.get(), FruxSmelterScreen::new);
            });
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ExampleMod.ZOMBIE_KING.get(), ZombieKingRenderer::new);
        }
    }

    @Mod.EventBusSubscriber(modid = "zombiekingsquest", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the END phase is handled, so cutscene state advances once per client tick,
            // after the game's own tick work.
            if (event.phase == TickEvent.Phase.END) {
                CutsceneManager.tick();

                // Make sure our screen stays active during cutscenes
                Minecraft mc = Minecraft.m_91087_();
                // Reopens the overlay if it was closed or replaced while a message without options
                // is still showing.
                if (CutsceneManager.isInCutscene()
                        && ClientDialogueHandler.isShowingMessage()
                        && !ClientDialogueHandler.isShowingOptions()
                        && !(mc.f_91080_ instanceof DialogueScreen)
                        && !(mc.f_91080_ instanceof MessageOverlayScreen)) {
                    mc.m_91152_(new MessageOverlayScreen());
                }

                // Stop player movement during cutscene
                if (CutsceneManager.isInCutscene() && mc.f_91074_ != null) {
                    // Clear horizontal velocity and movement input
                    mc.f_91074_.m_20334_(0, mc.f_91074_.m_20184_().f_82480_, 0);
                    mc.f_91074_.f_20900_ = 0;
                    mc.f_91074_.f_20902_ = 0;
                }
            }
        }

        // Separate handlers for camera manipulation
        @SubscribeEvent
        public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
            // Outside a cutscene, the angles the game computed are left untouched.
            if (!CutsceneManager.isInCutscene()) return;

            event.setYaw(CutsceneManager.getCameraYaw());
            event.setPitch(CutsceneManager.getCameraPitch());
            event.setRoll(CutsceneManager.getCameraRoll());
        }

        @SubscribeEvent
        public static void onComputeFov(ViewportEvent.ComputeFov event) {
            if (!CutsceneManager.isInCutscene()) return;

            float zoom = CutsceneManager.getZoomLevel();
            if (zoom != 1.0f) {
                // Dividing by zoom narrows the view: zoom 2 turns 70 into 35, which magnifies,
                // while a zoom below 1 widens it.
                event.setFOV(event.getFOV() / zoom);
            }
        }

        @SubscribeEvent
        public static void onRenderTick(TickEvent.RenderTickEvent event) {
            // Render ticks follow frames, not game ticks, so this runs once per drawn frame.
            if (event.phase != TickEvent.Phase.END) return;

            if (CutsceneManager.isInCutscene()) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null) {
                    // Release the mouse while the cutscene plays
                    mc.f_91067_.m_91602_();
                }
            }
        }
    }
}
