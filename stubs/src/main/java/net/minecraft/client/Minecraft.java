// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.awt.image.BufferedImage;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The one client: a 640x360 (GUI-scaled) window whose frames are drawn into a BufferedImage. */
public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final Font font = new Font();
    private final Window window = new Window(640, 360);
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private BufferedImage frame = new BufferedImage(640, 360, BufferedImage.TYPE_INT_ARGB);
    private GuiGraphics lastGui;
    private int mouseX, mouseY;
    /** Plain: camera angles and FOV of the last frame, after the Forge events. */
    public float cameraYaw, cameraPitch, cameraRoll;
    public double fov;

    /**
     * The instance exists only after init(), so m_91087_ gives null before then. The game sets it
     * when the client is built.
     */
    public static void init() { instance = new Minecraft(); }
    public static Minecraft m_91087_() { return instance; }
    public Window m_91268_() { return window; }

    public void joinWorld(ServerPlayer serverPlayer) {
        f_91073_ = new ClientLevel(serverPlayer.m_284548_());
        f_91074_ = new LocalPlayer(f_91073_, serverPlayer);
        m_91152_(null);
    }

    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        if (f_91074_ != null && f_91074_.serverPlayer.isRemoved()) { f_91074_ = null; f_91073_ = null; f_91080_ = null; }
        if (f_91074_ != null) f_91074_.syncFromServer();
        if (f_91080_ instanceof AbstractContainerScreen<?> s && f_91074_ != null) {
            AbstractContainerMenu open = f_91074_.serverPlayer.containerMenu;
            if (open == null || open.remote != s.getMenu()) m_91152_(null); // the server closed the menu
        }
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public BufferedImage renderFrame(float partialTick) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTick));
        if (f_91074_ != null) {
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(f_91074_.m_146908_(), f_91074_.m_146909_(), 0);
            MinecraftForge.EVENT_BUS.post(angles);
            cameraYaw = angles.getYaw(); cameraPitch = angles.getPitch(); cameraRoll = angles.getRoll();
            ViewportEvent.ComputeFov fovEvent = new ViewportEvent.ComputeFov(f_91066_.fov);
            MinecraftForge.EVENT_BUS.post(fovEvent);
            fov = fovEvent.getFOV();
        }
        int w = window.m_85445_(), h = window.m_85446_();
        if (frame.getWidth() != w || frame.getHeight() != h) frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        lastGui = new GuiGraphics(frame);
        lastGui.m_280509_(0, 0, w, h, f_91073_ != null ? 0xFF78A7FF : 0xFF000000); // no world renderer: sky colour
        if (f_91080_ != null) f_91080_.m_88315_(lastGui, mouseX, mouseY, partialTick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTick));
        return frame;
    }

    public void m_91152_(Screen screen) {
        // The screen is set directly. The game calls the old screen's removed(), posts a Forge
        // opening event, and shows the title screen for null when no world is loaded.
        f_91080_ = screen;
        if (screen != null) {
            f_91067_.m_91602_();
            screen.init(this, window.m_85445_(), window.m_85446_());
        } else {
            f_91067_.grabMouse();
        }
    }

    public void moveMouse(double x, double y) { mouseX = (int) x; mouseY = (int) y; }

    /** Plain: a left click at GUI coordinates, handed to the open screen. */
    public boolean click(double x, double y) {
        moveMouse(x, y);
        return f_91080_ != null && f_91080_.m_6375_(x, y, 0);
    }

    /** Plain: a key press (GLFW key code, e.g. 256 = Escape) handed to the open screen. */
    public boolean pressKey(int keyCode) { return f_91080_ != null && f_91080_.m_7933_(keyCode, 0, 0); }

    public GuiGraphics lastGui() { return lastGui; }
}
