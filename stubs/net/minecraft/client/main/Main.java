// Stand-in for the Minecraft client's main class: the host run. It creates the client, loads
// fabric.mod.json and calls its client entrypoints as Fabric Loader does, joins a world, then reads
// one line at a time from standard input and plays the part of the game and the server (see
// README). With --window it opens a GLFW window (run it under Xvfb) and draws each frame.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.joml.Vector3f;
import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import brinerix.schimgui.SchImGuiClient;
import imgui.ImDrawList;
import imgui.ImGui;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.hypixel.data.rank.MonthlyPackageRank;
import net.hypixel.data.rank.PackageRank;
import net.hypixel.data.rank.PlayerRank;
import net.hypixel.data.type.GameType;
import net.hypixel.modapi.HypixelModAPI;
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPartyInfoPacket;
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPlayerInfoPacket;
import net.hypixel.modapi.packet.impl.clientbound.event.ClientboundLocationPacket;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public final class Main {
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;
    private static final double GUI_SCALE = 2;
    private static final DeltaTracker DELTA = runsNormally -> 1f;

    private final Minecraft mc = Minecraft.getInstance();
    private final long window;
    private double mouseX, mouseY;
    private int chatShown, sentShown, apiShown;
    private Screen lastScreen;

    private Main(long window) {
        this.window = window;
    }

    public static void main(String[] args) throws Exception {
        boolean windowed = Arrays.asList(args).contains("--window");
        String name = "Player";
        // Only --username and --window are read here; a later --username wins, and one with no
        // value after it is ignored. Minecraft's main parses many more options, such as --gameDir.
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--username")) name = args[i + 1];

        Minecraft mc = Minecraft.getInstance();
        mc.setUser(new User(name));
        long handle = windowed ? openWindow() : 0;
        mc.setWindow(new Window(WIDTH, HEIGHT, GUI_SCALE, handle));
        SchImGuiClient.init(handle);
        callClientEntrypoints();
        mc.levelRenderer = new LevelRenderer();

        // Joining a world: the level, the player and the game mode, then the server's command tree.
        mc.level = new ClientLevel();
        mc.player = new Player(name);
        mc.player.setPos(0, 70, 0);
        mc.level.addEntity(mc.player);
        mc.gameMode = new MultiPlayerGameMode();
        ClientCommandInternals.finalizeInit();
        System.out.println("[host] joined the world as " + name);

        Main host = new Main(handle);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            try {
                host.run(line);
                // The game draws continuously; frames after each input let screens take it in.
                if (!line.startsWith("frame")) {
                    host.frame(false, null);
                    host.frame(false, null);
                }
            } catch (RuntimeException e) {
                System.out.println("[host] cannot run '" + line + "': " + e);
            }
            host.report();
        }
        if (handle != 0) GLFW.glfwTerminate();
        System.out.println("[host] quit");
    }

    /** Reads fabric.mod.json from the class path and starts its client entrypoints. */
    private static void callClientEntrypoints() throws Exception {
        try (var stream = Main.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (stream == null) throw new IllegalStateException("no fabric.mod.json on the class path");
            JsonObject mod = JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Object entrypoint = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    private void run(String line) {
        String[] w = line.split(" +");
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).strip() : "";
        if (line.startsWith("/")) {
            // Fabric passes a command that no client command knows on to the server.
            if (!ClientCommandInternals.executeCommand(line.substring(1))) System.out.println("[sent] command " + line);
            return;
        }
        switch (w[0]) {
            case "chat" -> {
                Component message = ClientReceiveMessageEvents.MODIFY_GAME.invoker()
                        .modifyReceivedGameMessage(Component.literal(rest), false);
                mc.gui.getChat().addMessage(message);
                ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, false);
            }
            case "actionbar" -> {
                Component message = ClientReceiveMessageEvents.MODIFY_GAME.invoker()
                        .modifyReceivedGameMessage(Component.literal(rest), true);
                mc.gui.setOverlayMessage(message, false);
                ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, true);
                System.out.println("[action bar] " + message.getString());
            }
            case "location" -> {
                String map = w.length > 4 ? String.join(" ", Arrays.copyOfRange(w, 4, w.length)) : null;
                // Example: "location mini1 SKYBLOCK hub" gives server mini1, type SkyBlock, mode
                // hub, no map and never a lobby name. An unknown type name throws, and main
                // reports the line.
                HypixelModAPI.getInstance().handle(new ClientboundLocationPacket(w[1], GameType.valueOf(w[2]), null,
                        w.length > 3 ? w[3] : null, map));
                // A server switch sends a new command tree, so client commands are registered again.
                ClientCommandInternals.finalizeInit();
            }
            case "party" -> {
                HashSet<UUID> members = new HashSet<>();
                for (int i = 1; i < w.length; i++) members.add(UUID.fromString(w[i]));
                // inParty is true just when at least one UUID is given; the first UUID is the
                // leader, and it is also in the member set.
                HypixelModAPI.getInstance().handle(new ClientboundPartyInfoPacket(w.length > 1,
                        w.length > 1 ? UUID.fromString(w[1]) : null, members));
            }
            case "playerinfo" -> HypixelModAPI.getInstance().handle(new ClientboundPlayerInfoPacket(
                    PlayerRank.valueOf(w[1]), PackageRank.valueOf(w[2]), MonthlyPackageRank.valueOf(w[3]),
                    w.length > 4 ? String.join(" ", Arrays.copyOfRange(w, 4, w.length)) : null));
            case "sidebar" -> sidebar(rest);
            case "spawn" -> spawn(w);
            case "tp" -> mc.player.setPos(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            case "tick" -> {
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                // Only the end-of-tick listeners run, n times back to back; the game also advances
                // the world each tick, twenty times a second.
                for (int i = 0; i < n; i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
            }
            case "key" -> key(Integer.parseInt(w[1]));
            case "type" -> {
                if (mc.screen != null) rest.codePoints().forEach(c -> mc.screen.charTyped(new CharacterEvent(c, 0)));
            }
            case "click" -> click(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
            case "drag" -> drag(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                    Double.parseDouble(w[4]));
            case "frame" -> frame(true, w.length > 1 ? w[1] : null);
            default -> System.out.println("[host] unknown input: " + line);
        }
    }

    /** Prints what happened since the last line: chat, packets sent and screen changes. */
    private void report() {
        List<Component> chat = mc.gui.getChat().getMessages();
        for (; chatShown < chat.size(); chatShown++) System.out.println("[chat] " + chat.get(chatShown).getString());
        for (; sentShown < mc.gameMode.sent.size(); sentShown++) System.out.println("[sent] " + mc.gameMode.sent.get(sentShown));
        var api = HypixelModAPI.getInstance().sent;
        for (; apiShown < api.size(); apiShown++) System.out.println("[mod api] sent " + api.get(apiShown).getClass().getSimpleName());
        if (mc.screen != lastScreen) {
            System.out.println(mc.screen == null ? "[screen] closed" : "[screen] " + mc.screen.getClass().getSimpleName()
                    + " \"" + mc.screen.getTitle().getString() + "\"");
            lastScreen = mc.screen;
        }
    }

    private void sidebar(String text) {
        Scoreboard scoreboard = mc.level.getScoreboard();
        Objective shown = scoreboard.getDisplayObjective(DisplaySlot.SIDEBAR);
        if (text.isEmpty()) {
            if (shown != null) scoreboard.removeObjective(shown);
            return;
        }
        if (shown == null) scoreboard.setDisplayObjective(DisplaySlot.SIDEBAR, shown = new Objective("sidebar"));
        // As a SkyBlock server sends it: a unique entry name of colour codes alone, and the text in
        // the prefix and suffix of a team of its own.
        int line = scoreboard.listPlayerScores(shown).size();
        String entry = Integer.toHexString(line).replaceAll(".", "\u00A7$0");
        // The text is split at its middle: "Purse: 100" (10 characters) gives the prefix "Purse"
        // and the suffix ": 100".
        int cut = text.length() / 2;
        scoreboard.addPlayerToTeam(entry, new PlayerTeam(Component.literal(text.substring(0, cut)),
                Component.literal(text.substring(cut))));
        scoreboard.setScore(shown, entry, 15 - line);
    }

    private void spawn(String[] w) {
        Entity entity = switch (w[1]) {
            case "armor_stand" -> new ArmorStand();
            case "player" -> new Player(w.length > 5 ? w[5] : "Steve");
            default -> new LivingEntity(new EntityType(w[1], 0.6f, 1.95f));
        };
        entity.setPos(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
        if (w.length > 5 && !(entity instanceof Player)) {
            entity.setCustomName(Component.literal(String.join(" ", Arrays.copyOfRange(w, 5, w.length))));
        }
        mc.level.addEntity(entity);
        System.out.println("[host] spawned " + w[1] + " #" + entity.getId());
    }

    private void key(int code) {
        Screen screen = mc.screen;
        if (screen == null) return;
        KeyEvent event = new KeyEvent(code, 0, 0);
        // Press and release come together here, unlike the game, where keyReleased waits for the
        // key to come up. A refusing allowKeyPress listener blocks only the press, and a press
        // that changes the screen skips the release.
        if (ScreenKeyboardEvents.allowKeyPress(screen).invoker().allowKeyPress(screen, event)) screen.keyPressed(event);
        if (mc.screen == screen) screen.keyReleased(event);
    }

    /** Mouse input in window pixels; screens get GUI-scaled coordinates. A frame follows each step. */
    private void click(double x, double y) {
        if (mc.screen == null) return;
        move(x, y);
        mc.screen.mouseClicked(mouseX, mouseY, 0);
        frame(false, null);
        if (mc.screen != null) mc.screen.mouseReleased(mouseX, mouseY, 0);
        frame(false, null);
    }

    private void drag(double x1, double y1, double x2, double y2) {
        if (mc.screen == null) return;
        move(x1, y1);
        mc.screen.mouseClicked(mouseX, mouseY, 0);
        frame(false, null);
        for (int step = 1; step <= 4 && mc.screen != null; step++) {
            double lastX = mouseX, lastY = mouseY;
            // The drag takes four even steps in GUI-scaled units: "drag 0 0 100 40" moves to
            // (12.5,5), (25,10), (37.5,15) and (50,20), each with delta (12.5,5). The game instead
            // sends one drag per real mouse movement.
            mouseX = (x1 + (x2 - x1) * step / 4) / GUI_SCALE;
            mouseY = (y1 + (y2 - y1) * step / 4) / GUI_SCALE;
            mc.screen.mouseDragged(mouseX, mouseY, 0, mouseX - lastX, mouseY - lastY);
            frame(false, null);
        }
        if (mc.screen != null) mc.screen.mouseReleased(mouseX, mouseY, 0);
        frame(false, null);
    }

    private void move(double x, double y) {
        mouseX = x / GUI_SCALE;
        mouseY = y / GUI_SCALE;
        mc.screen.mouseMoved(mouseX, mouseY);
        frame(false, null);
    }

    /** One frame: the world, the HUD, then the open screen; printed when asked. */
    private void frame(boolean print, String screenshot) {
        SchImGuiClient.beginFrame();
        Camera camera = new Camera();
        // The camera sits 1.62 above the player's position and always faces yaw 0, pitch 0; the
        // game's camera follows the player's own view rotation.
        camera.setup(mc.player.position().add(0, 1.62, 0), 0f, 0f);
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        buffers.drawn.clear();
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext(new PoseStack(), camera, DELTA, buffers));
        buffers.endBatch();

        GuiGraphics hud = new GuiGraphics();
        HudRenderCallback.EVENT.invoker().onHudRender(hud, DELTA);
        GuiGraphics screen = new GuiGraphics();
        if (mc.screen != null) mc.screen.render(screen, (int) mouseX, (int) mouseY, 1f);

        if (window != 0) {
            GL11.glViewport(0, 0, WIDTH, HEIGHT);
            GL11.glClearColor(0.47f, 0.65f, 1f, 1f);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
            if (SchImGuiClient.isInitialized()) {
                drawWorld(buffers.drawn, camera.position());
                drawGui(hud.drawn);
                drawGui(screen.drawn);
            }
        }
        SchImGuiClient.endFrame();
        mc.frameDrawn();
        if (window != 0) {
            if (screenshot != null) saveScreenshot(screenshot);
            GLFW.glfwSwapBuffers(window);
            GLFW.glfwPollEvents();
        }
        if (!print) return;

        Vec3 cam = camera.position();
        int lines = 0;
        for (Object o : buffers.drawn) {
            if (o instanceof MultiBufferSource.Vertex v) {
                if (lines++ % 2 == 1) continue;
                System.out.printf("[world] line %s #%08X from (%.1f, %.1f, %.1f)%n", v.type, v.color,
                        v.pos.x + cam.x, v.pos.y + cam.y, v.pos.z + cam.z);
            } else if (o instanceof MultiBufferSource.Label l) {
                System.out.printf("[world] text \"%s\" #%08X%s at (%.1f, %.1f, %.1f)%n", l.text(), l.color(),
                        l.seeThrough() ? " through walls" : "", l.pos().x + cam.x, l.pos().y + cam.y, l.pos().z + cam.z);
            }
        }
        printGui("hud", hud.drawn);
        printGui("screen", screen.drawn);
        if (buffers.drawn.isEmpty() && hud.drawn.isEmpty() && screen.drawn.isEmpty()) System.out.println("[frame] nothing drawn");
        if (mc.gui.getOverlayMessage() != null) System.out.println("[frame] action bar: " + mc.gui.getOverlayMessage().getString());
    }

    private static void printGui(String where, List<Object> drawn) {
        for (Object o : drawn) {
            if (o instanceof GuiGraphics.Text t) {
                System.out.printf("[%s] text \"%s\" #%08X at %d,%d%n", where, t.text(), t.color(), t.x(), t.y());
            } else if (o instanceof GuiGraphics.Fill f) {
                System.out.printf("[%s] fill #%08X %d,%d to %d,%d%n", where, f.color(), f.x1(), f.y1(), f.x2(), f.y2());
            }
        }
    }

    /** ImGui packs colours as 0xAABBGGRR; Minecraft uses 0xAARRGGBB. */
    private static int abgr(int argb) {
        // Example: 0xFF112233 becomes 0xFF332211; alpha and green stay in place while red and blue
        // swap.
        return (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16);
    }

    private static void drawGui(List<Object> drawn) {
        ImDrawList list = ImGui.getBackgroundDrawList();
        float s = (float) GUI_SCALE;
        for (Object o : drawn) {
            if (o instanceof GuiGraphics.Fill f) {
                list.addRectFilled(f.x1() * s, f.y1() * s, f.x2() * s, f.y2() * s, abgr(f.color()));
            } else if (o instanceof GuiGraphics.Text t) {
                list.addText(t.x() * s, t.y() * s, abgr(t.color() | 0xFF000000), t.text().replaceAll("\u00A7.", ""));
            }
        }
    }

    /** The camera looks along +Z with +X to its left (Minecraft's facing south, yaw 0). */
    private static void drawWorld(List<Object> drawn, Vec3 cam) {
        ImDrawList list = ImGui.getBackgroundDrawList();
        // This gives 240 / tan 35° ≈ 342.8 px, a 70° vertical field of view, which is Minecraft's
        // default setting.
        float focal = (float) (HEIGHT / 2 / Math.tan(Math.toRadians(35)));
        float[] last = null;
        int count = 0;
        for (Object o : drawn) {
            if (o instanceof MultiBufferSource.Vertex v) {
                float[] p = project(v.pos, focal);
                if (count++ % 2 == 1 && last != null && p != null) list.addLine(last[0], last[1], p[0], p[1], abgr(v.color), 2f);
                last = p;
            } else if (o instanceof MultiBufferSource.Label l) {
                float[] p = project(l.pos(), focal);
                if (p != null) list.addText(p[0], p[1], abgr(l.color() | 0xFF000000), l.text().replaceAll("\u00A7.", ""));
            }
        }
    }

    private static float[] project(Vector3f pos, float focal) {
        if (pos.z < 0.1f) return null;
        // A point 10 ahead and 1 to the left lands at x = 427 − 1/10 × 342.8 ≈ 392.7, left of
        // centre, because x is mirrored. Points nearer than 0.1 are dropped.
        return new float[]{WIDTH / 2f - pos.x / pos.z * focal, HEIGHT / 2f - pos.y / pos.z * focal};
    }

    private static void saveScreenshot(String file) {
        ByteBuffer pixels = BufferUtils.createByteBuffer(WIDTH * HEIGHT * 4);
        GL11.glReadPixels(0, 0, WIDTH, HEIGHT, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int i = ((HEIGHT - 1 - y) * WIDTH + x) * 4;
                image.setRGB(x, y, (pixels.get(i) & 0xFF) << 16 | (pixels.get(i + 1) & 0xFF) << 8 | (pixels.get(i + 2) & 0xFF));
            }
        }
        try {
            ImageIO.write(image, "png", new File(file));
            System.out.println("[host] saved " + file);
        } catch (Exception e) {
            System.out.println("[host] cannot save " + file + ": " + e);
        }
    }

    private static long openWindow() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW cannot start: no display (run under xvfb-run)");
        long handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft (host run)", 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW cannot open a window");
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        return handle;
    }
}
