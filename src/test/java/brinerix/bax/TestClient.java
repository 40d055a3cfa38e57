package brinerix.bax;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.hypixel.data.type.GameType;
import net.hypixel.modapi.HypixelModAPI;
import net.hypixel.modapi.packet.impl.clientbound.event.ClientboundLocationPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.fabricmc.loader.api.FabricLoader;

import brinerix.schimgui.SchImGuiClient;

/**
 * Starts the mod once per test run through its entrypoint, as the host does, and gives each test a
 * fresh world.
 */
public final class TestClient {
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir();
    private static boolean started;

    private TestClient() {}

    public static Minecraft start() {
        Minecraft mc = Minecraft.getInstance();
        if (!started) {
            // Each run starts from the default configs, whatever an earlier run saved.
            try (Stream<Path> files = Files.exists(CONFIG) ? Files.walk(CONFIG) : Stream.empty()) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            SchImGuiClient.init(0);
            new BaxClient().onInitializeClient();
            started = true;
        }
        mc.setScreen(null);
        mc.level = new ClientLevel();
        mc.player = new Player("Player");
        mc.player.setPos(0, 70, 0);
        mc.level.addEntity(mc.player);
        mc.gameMode = new MultiPlayerGameMode();
        mc.gui.getChat().getMessages().clear();
        return mc;
    }

    /** The Mod API's location packet for a server, map "" meaning none. */
    public static void location(GameType type, String mode, String map) {
        HypixelModAPI.getInstance().handle(new ClientboundLocationPacket("mini1A", type, null, mode, map.isEmpty() ? null : map));
    }

    /** Types a command into chat, then lets a tick and two frames pass, as the game would. */
    public static void command(String command) {
        ClientCommandInternals.executeCommand(command);
        tick(1);
        frames(2);
    }

    /** Draws frames of the open screen, inside ImGui frames as the host does. */
    public static void frames(int n) {
        Minecraft mc = Minecraft.getInstance();
        for (int i = 0; i < n; i++) {
            SchImGuiClient.beginFrame();
            if (mc.screen != null) mc.screen.render(new GuiGraphics(), 0, 0, 1f);
            SchImGuiClient.endFrame();
        }
    }

    /** A left click on the open screen at window pixel x, y (GUI scale 2). */
    public static void click(double x, double y) {
        Minecraft mc = Minecraft.getInstance();
        mc.screen.mouseMoved(x / 2, y / 2);
        frames(1);
        mc.screen.mouseClicked(x / 2, y / 2, 0);
        frames(1);
        mc.screen.mouseReleased(x / 2, y / 2, 0);
        frames(2);
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
    }

    /** One world render as the host does it; what was drawn, relative to the camera. */
    public static java.util.List<Object> world() {
        Minecraft mc = Minecraft.getInstance();
        net.minecraft.client.Camera camera = new net.minecraft.client.Camera();
        camera.setup(mc.player.position(), 0f, 0f);
        net.minecraft.client.renderer.MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        buffers.drawn.clear();
        net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents.LAST.invoker().onLast(
                new net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext(
                        new com.mojang.blaze3d.vertex.PoseStack(), camera, runsNormally -> 1f, buffers));
        buffers.endBatch();
        return buffers.drawn;
    }

    public static GuiGraphics hud() {
        GuiGraphics graphics = new GuiGraphics();
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, runsNormally -> 1f);
        return graphics;
    }

    /** The chat lines so far, without colour codes. */
    public static java.util.List<String> chat() {
        return Minecraft.getInstance().gui.getChat().getMessages().stream()
                .map(Component::getString).map(s -> s.replaceAll("\u00A7.", "")).toList();
    }
}
