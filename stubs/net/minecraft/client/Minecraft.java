// Stand-in for the Minecraft client: the single instance the host run drives. setScreen also fires
// Fabric's screen events, as Fabric's hooks into the real client do.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;

    public Player player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    public HitResult hitResult;
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private Window window = new Window(854, 480, 2, 0);
    private User user = new User("Player");
    private int fps;

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public Window getWindow() { return window; }
    public void setWindow(Window window) { this.window = window; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public int getFps() { return fps; }
    public void setFps(int fps) { this.fps = fps; }
    public RenderBuffers renderBuffers() { return renderBuffers; }

    public void setScreen(Screen newScreen) {
        if (screen != null) screen.removed();
        screen = newScreen;
        if (newScreen != null) {
            int w = window.getGuiScaledWidth(), h = window.getGuiScaledHeight();
            ScreenKeyboardEvents.clear(newScreen);
            newScreen.init(this, w, h);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, newScreen, w, h);
        }
    }
}
