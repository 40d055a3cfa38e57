// Stand-in for the Minecraft client: the single instance the host run drives, counting its frames.
// setScreen also fires Fabric's screen events, as Fabric's hooks into the real client do.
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
    /** Created by the host after the client entrypoints have run, as the game does. */
    public LevelRenderer levelRenderer;
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private Window window = new Window(854, 480, 2, 0);
    private User user = new User("Player");
    private int fps, frames;
    private long second = System.nanoTime() / 1_000_000_000L;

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

    /** The host calls this after each frame: when a new second begins, the frames of the one before are the FPS. */
    public void frameDrawn() {
        long now = System.nanoTime() / 1_000_000_000L;
        if (now != second) {
            fps = now == second + 1 ? frames : 0;
            frames = 0;
            second = now;
        }
        frames++;
    }

    public void setScreen(Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) {
            int w = window.getGuiScaledWidth(), h = window.getGuiScaledHeight();
            ScreenKeyboardEvents.clear(newScreen);
            newScreen.init(this, w, h);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, newScreen, w, h);
        }
    }
}
