/*
 * Draws an ImGui window beside the centre of the game window for the shard fusion automation. The
 * window shows whether the automation is running and its current phase, the saved shard pair and
 * outcome, and controls to start or stop it, set the per-action delay and pick a stop key. render
 * is called per frame and hands the same ShardFusionConfig to each section; any edit is written
 * back at once with cfg.save(). On the confirm screen an extra section reads the first lore line
 * of three fixed slots, to preview the fusion and capture it into the config. Across frames the
 * overlay keeps only the key-capture flag and the slider buffer.
 */
package brinerix.bax.features.mining.shards;

import imgui.ImGui;
import imgui.flag.ImGuiCol;
import imgui.flag.ImGuiCond;
import imgui.flag.ImGuiWindowFlags;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

import brinerix.bax.utils.McClient;

public class ShardFusionOverlay {

    /**
     * Used only to call start(); the running state, the phase and stop() are reached through
     * static methods instead.
     */
    private final ShardFusionAutomation automation;
    /**
     * Stays true across frames while a new stop key is being captured; renderControls polls the
     * keyboard each frame until a listed key is down.
     */
    private boolean waitingForKey = false;
    /**
     * One-element array that ImGui's slider writes into. It is filled from cfg.actionDelayMs on
     * the first render and then kept, so later changes to that field made elsewhere are not shown
     * by the slider.
     */
    private int[] delayBuf = null;

    /**
     * RGBA components from 0 to 1, used as-is for text and scaled by colorMul for button shades.
     */
    private static final float[] COL_GREEN = {0.20f, 0.85f, 0.35f, 1f};
    private static final float[] COL_RED = {0.85f, 0.30f, 0.20f, 1f};
    private static final float[] COL_CYAN = {0.20f, 0.75f, 0.85f, 1f};
    private static final float[] COL_DIM = {0.55f, 0.55f, 0.55f, 1f};
    private static final float[] COL_WARN = {0.95f, 0.75f, 0.20f, 1f};

    public ShardFusionOverlay(ShardFusionAutomation automation) {
        this.automation = automation;
    }

    /**
     * Draws nothing when no config is loaded; the capture section needs both isConfirmScreen and a
     * non-null menu.
     */
    public void render(boolean isConfirmScreen, AbstractContainerMenu menu, String screenTitle) {
        ShardFusionConfig cfg = ShardFusionConfig.get();
        if (cfg == null) return;

        float winW = McClient.mc().getWindow().getWidth();
        float winH = McClient.mc().getWindow().getHeight();
        float scale = (float) McClient.mc().getWindow().getGuiScale();

        // Places the window right of centre by 88 GUI units times the GUI scale plus 10 pixels,
        // and 100 scaled units above centre; e.g. 1920x1080 at scale 2 gives x = 960 + 176 + 10 =
        // 1146 and y = 540 - 200 = 340.
        float x = winW / 2f + 88f * scale + 10f;
        float y = winH / 2f - 100f * scale;

        // ImGuiCond.Always reapplies the position every frame, so the window follows resizes and
        // cannot be dragged elsewhere.
        ImGui.setNextWindowPos(x, y, ImGuiCond.Always);

        int flags = ImGuiWindowFlags.NoScrollbar
                | ImGuiWindowFlags.NoCollapse
                | ImGuiWindowFlags.AlwaysAutoResize;

        // ImGui needs end() after every begin(), even when begin() returns false, hence the call
        // before returning.
        if (!ImGui.begin("Shard Fusion##sfwin", flags)) { ImGui.end(); return; }

        renderStatus(screenTitle);
        ImGui.separator();
        renderConfig(cfg);
        ImGui.separator();
        renderControls(cfg);

        if (isConfirmScreen && menu != null) {
            ImGui.separator();
            renderUseThisFusion(cfg, menu);
        }

        ImGui.end();
    }

    // ── Status ────────────────────────────────────────────────────────────────

    private void renderStatus(String screenTitle) {
        boolean running = ShardFusionAutomation.isRunning();
        ShardFusionAutomation.Phase phase = ShardFusionAutomation.getPhase();

        if (running) {
            pushColor(ImGuiCol.Text, COL_GREEN); ImGui.text("RUNNING"); popColor();
        } else {
            pushColor(ImGuiCol.Text, COL_DIM); ImGui.text("IDLE"); popColor();
        }

        ImGui.spacing();

        pushColor(ImGuiCol.Text, COL_DIM);
        ImGui.text("Screen:");
        popColor();
        ImGui.sameLine();
        // screenTitle must be non-null; an empty title is shown as "none".
        if (screenTitle.isEmpty()) {
            pushColor(ImGuiCol.Text, COL_DIM); ImGui.text("none"); popColor();
        } else {
            ImGui.text(screenTitle);
        }

        if (running) {
            pushColor(ImGuiCol.Text, COL_DIM);
            ImGui.text("Action:");
            popColor();
            ImGui.sameLine();
            pushColor(ImGuiCol.Text, COL_CYAN);
            ImGui.text(phaseLabel(phase));
            popColor();
        }
    }

    // ── Config section ──────────────────────────────────────────────────────

    private void renderConfig(ShardFusionConfig cfg) {
        // Until the config counts as configured, only a hint is shown in place of the names.
        if (!ShardFusionConfig.isConfigured()) {
            pushColor(ImGuiCol.Text, COL_WARN);
            ImGui.textWrapped("Not configured. Open Confirm Fusion manually and click 'Use this fusion'.");
            popColor();
            return;
        }
        labeledValue("Shard 1", cfg.shard1Name);
        labeledValue("Shard 2", cfg.shard2Name);
        labeledValue("Outcome", cfg.outcomeName);
    }

    // ── Controls ────────────────────────────────────────────────────────────

    private void renderControls(ShardFusionConfig cfg) {
        boolean running = ShardFusionAutomation.isRunning();
        boolean configured = ShardFusionConfig.isConfigured();
        // Read before any button is drawn so Start and Stop span the full content width.
        float btnW = ImGui.getContentRegionAvailX();

        if (running) {
            pushColor(ImGuiCol.Button, colorMul(COL_RED, 0.60f));
            pushColor(ImGuiCol.ButtonHovered, colorMul(COL_RED, 0.80f));
            pushColor(ImGuiCol.ButtonActive, COL_RED);
            if (ImGui.button("Stop##sfbtn", btnW, 0)) ShardFusionAutomation.stop();
            // Pops exactly the three colours pushed above; the counts must stay equal or ImGui's
            // style stack is left unbalanced.
            ImGui.popStyleColor(3);
        } else {
            // Start stays greyed out until a fusion has been saved; endDisabled must pair with
            // this call on the same condition.
            if (!configured) ImGui.beginDisabled();
            pushColor(ImGuiCol.Button, colorMul(COL_GREEN, 0.40f));
            pushColor(ImGuiCol.ButtonHovered, colorMul(COL_GREEN, 0.60f));
            pushColor(ImGuiCol.ButtonActive, COL_GREEN);
            if (ImGui.button("Start##sfbtn", btnW, 0)) {
                automation.start();
            }
            ImGui.popStyleColor(3);
            if (!configured) ImGui.endDisabled();
        }

        ImGui.spacing();

        if (delayBuf == null) delayBuf = new int[]{cfg.actionDelayMs};
        pushColor(ImGuiCol.Text, COL_DIM);
        ImGui.text("Delay (ms):");
        popColor();
        ImGui.setNextItemWidth(ImGui.getContentRegionAvailX());
        // Range is 15 to 300 ms; the config is saved on every frame the value changes, so a drag
        // writes it many times.
        if (ImGui.sliderInt("##sfdelay", delayBuf, 15, 300)) {
            cfg.actionDelayMs = delayBuf[0];
            cfg.save();
        }

        ImGui.spacing();
        pushColor(ImGuiCol.Text, COL_DIM);
        ImGui.text("Stop keybind:");
        popColor();
        ImGui.sameLine();
        if (waitingForKey) {
            pushColor(ImGuiCol.Text, COL_CYAN);
            ImGui.text("[Press any key...]");
            popColor();
            // A key missing from pollKeyPress's list, such as Escape or Shift, is ignored and the
            // wait goes on.
            int pressed = pollKeyPress();
            if (pressed != -1) {
                cfg.stopKeybind = pressed;
                cfg.save();
                waitingForKey = false;
            }
        } else {
            ImGui.text(formatKey(cfg.stopKeybind));
            ImGui.sameLine();
            // Only sets the flag; the prompt and the polling begin on the next frame.
            if (ImGui.smallButton("Change##kbchg")) waitingForKey = true;
            // -1 means no stop key, so Clear appears only when one is set.
            if (cfg.stopKeybind != -1) {
                ImGui.sameLine();
                if (ImGui.smallButton("Clear##kbclr")) {
                    cfg.stopKeybind = -1;
                    cfg.save();
                }
            }
        }
    }

    // ── Use this fusion ─────────────────────────────────────────────────────

    private void renderUseThisFusion(ShardFusionConfig cfg, AbstractContainerMenu menu) {
        float btnW = ImGui.getContentRegionAvailX();
        pushColor(ImGuiCol.Button, colorMul(COL_CYAN, 0.40f));
        pushColor(ImGuiCol.ButtonHovered, colorMul(COL_CYAN, 0.65f));
        pushColor(ImGuiCol.ButtonActive, COL_CYAN);
        // Clicking is the only way the fusion names in the config get set from this overlay.
        if (ImGui.button("Use this fusion##ufbtn", btnW, 0)) {
            captureFromConfirmScreen(cfg, menu);
        }
        ImGui.popStyleColor(3);

        // Confirm screen slots: 12 = shard 1, 14 = shard 2, 31 = outcome
        String p1 = previewLore(menu, 12);
        String p2 = previewLore(menu, 14);
        String out = previewLore(menu, 31);
        // The preview appears when either shard slot has lore; any slot without lore is shown as
        // "?".
        if (!p1.isEmpty() || !p2.isEmpty()) {
            ImGui.spacing();
            pushColor(ImGuiCol.Text, COL_DIM);
            ImGui.text("Preview:");
            popColor();
            labeledValue("  Shard 1", p1.isEmpty() ? "?" : p1);
            labeledValue("  Shard 2", p2.isEmpty() ? "?" : p2);
            labeledValue("  Outcome", out.isEmpty() ? "?" : out);
        }
    }

    /**
     * Writes the three names only when all are non-empty, so a half-loaded screen never overwrites
     * a saved fusion with blanks.
     */
    private void captureFromConfirmScreen(ShardFusionConfig cfg, AbstractContainerMenu menu) {
        String shard1 = previewLore(menu, 12);
        String shard2 = previewLore(menu, 14);
        String outcome = previewLore(menu, 31);
        if (shard1.isEmpty() || shard2.isEmpty() || outcome.isEmpty()) return;

        cfg.shard1Name = shard1;
        cfg.shard2Name = shard2;
        cfg.outcomeName = outcome;
        cfg.save();
    }

    private static String previewLore(AbstractContainerMenu menu, int slot) {
        // Guards against menus with fewer slots than the fixed indices; an out-of-range slot
        // yields an empty string, like an empty slot.
        if (slot >= menu.slots.size()) return "";
        ItemStack stack = menu.getSlot(slot).getItem();
        return ShardFusionAutomation.firstLoreLine(stack);
    }

    // ── Utils ───────────────────────────────────────────────────────────────

    private void labeledValue(String label, String value) {
        pushColor(ImGuiCol.Text, COL_DIM);
        ImGui.text(label + ":");
        popColor();
        ImGui.sameLine();
        // An empty value is shown as a dash.
        ImGui.text(value.isEmpty() ? "—" : value);
    }

    private static void pushColor(int col, float[] rgba) {
        ImGui.pushStyleColor(col, rgba[0], rgba[1], rgba[2], rgba[3]);
    }
    private static void popColor() { ImGui.popStyleColor(); }
    /**
     * Darkens the RGB channels by f and forces alpha to 1; e.g. COL_RED times 0.60 gives {0.51,
     * 0.18, 0.12, 1}.
     */
    private static float[] colorMul(float[] c, float f) {
        return new float[]{c[0] * f, c[1] * f, c[2] * f, 1f};
    }

    private static String formatKey(int key) {
        if (key == -1) return "None";
        // glfwGetKeyName gives a layout name for printable keys and null for others, so the switch
        // names the non-printable keys that pollKeyPress can return; any other code shows as "Key
        // " plus its number.
        String name = GLFW.glfwGetKeyName(key, 0);
        if (name != null && !name.isEmpty()) return name.toUpperCase();
        return switch (key) {
            case GLFW.GLFW_KEY_F1 -> "F1"; case GLFW.GLFW_KEY_F2 -> "F2";
            case GLFW.GLFW_KEY_F3 -> "F3"; case GLFW.GLFW_KEY_F4 -> "F4";
            case GLFW.GLFW_KEY_F5 -> "F5"; case GLFW.GLFW_KEY_F6 -> "F6";
            case GLFW.GLFW_KEY_F7 -> "F7"; case GLFW.GLFW_KEY_F8 -> "F8";
            case GLFW.GLFW_KEY_F9 -> "F9"; case GLFW.GLFW_KEY_F10 -> "F10";
            case GLFW.GLFW_KEY_F11 -> "F11"; case GLFW.GLFW_KEY_F12 -> "F12";
            case GLFW.GLFW_KEY_INSERT -> "Insert"; case GLFW.GLFW_KEY_DELETE -> "Delete";
            case GLFW.GLFW_KEY_HOME -> "Home"; case GLFW.GLFW_KEY_END -> "End";
            case GLFW.GLFW_KEY_PAGE_UP -> "PgUp"; case GLFW.GLFW_KEY_PAGE_DOWN -> "PgDn";
            default -> "Key " + key;
        };
    }

    /**
     * Scans a fixed key list in order and returns the first key held down, or -1 when none is. If
     * several are held, the earlier entry wins; e.g. A is returned before 0.
     */
    private static int pollKeyPress() {
        long window = McClient.mc().getWindow().handle();
        int[] keys = {
            GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_B, GLFW.GLFW_KEY_C, GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_E,
            GLFW.GLFW_KEY_F, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_H, GLFW.GLFW_KEY_I, GLFW.GLFW_KEY_J,
            GLFW.GLFW_KEY_K, GLFW.GLFW_KEY_L, GLFW.GLFW_KEY_M, GLFW.GLFW_KEY_N, GLFW.GLFW_KEY_O,
            GLFW.GLFW_KEY_P, GLFW.GLFW_KEY_Q, GLFW.GLFW_KEY_R, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_T,
            GLFW.GLFW_KEY_U, GLFW.GLFW_KEY_V, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_X, GLFW.GLFW_KEY_Y,
            GLFW.GLFW_KEY_Z,
            GLFW.GLFW_KEY_0, GLFW.GLFW_KEY_1, GLFW.GLFW_KEY_2, GLFW.GLFW_KEY_3, GLFW.GLFW_KEY_4,
            GLFW.GLFW_KEY_5, GLFW.GLFW_KEY_6, GLFW.GLFW_KEY_7, GLFW.GLFW_KEY_8, GLFW.GLFW_KEY_9,
            GLFW.GLFW_KEY_F1, GLFW.GLFW_KEY_F2, GLFW.GLFW_KEY_F3, GLFW.GLFW_KEY_F4,
            GLFW.GLFW_KEY_F5, GLFW.GLFW_KEY_F6, GLFW.GLFW_KEY_F7, GLFW.GLFW_KEY_F8,
            GLFW.GLFW_KEY_F9, GLFW.GLFW_KEY_F10, GLFW.GLFW_KEY_F11, GLFW.GLFW_KEY_F12,
            GLFW.GLFW_KEY_MINUS, GLFW.GLFW_KEY_EQUAL, GLFW.GLFW_KEY_LEFT_BRACKET,
            GLFW.GLFW_KEY_RIGHT_BRACKET, GLFW.GLFW_KEY_SEMICOLON, GLFW.GLFW_KEY_APOSTROPHE,
            GLFW.GLFW_KEY_GRAVE_ACCENT, GLFW.GLFW_KEY_BACKSLASH, GLFW.GLFW_KEY_COMMA,
            GLFW.GLFW_KEY_PERIOD, GLFW.GLFW_KEY_SLASH, GLFW.GLFW_KEY_INSERT, GLFW.GLFW_KEY_DELETE,
            GLFW.GLFW_KEY_HOME, GLFW.GLFW_KEY_END, GLFW.GLFW_KEY_PAGE_UP, GLFW.GLFW_KEY_PAGE_DOWN
        };
        for (int k : keys) if (GLFW.glfwGetKey(window, k) == GLFW.GLFW_PRESS) return k;
        return -1;
    }

    /**
     * This switch expression on an enum has no default, so adding a Phase constant fails to
     * compile until it gets a label here.
     */
    private static String phaseLabel(ShardFusionAutomation.Phase phase) {
        return switch (phase) {
            case IDLE                    -> "Idle";
            case WAIT_FUSION_BOX         -> "Waiting for Fusion Box...";
            case IN_FUSION_BOX           -> "Selecting shard 1...";
            case IN_SHARD_FUSION_SHARD2  -> "Selecting shard 2...";
            case WAIT_OUTCOME            -> "Waiting for outcomes...";
            case IN_SHARD_FUSION_OUTCOME -> "Selecting outcome...";
            case WAIT_CONFIRM            -> "Waiting for Confirm Fusion...";
            case IN_CONFIRM              -> "Confirming fusion...";
            case WAIT_CLOSE              -> "Waiting for screen to close...";
            case NEED_REOPEN             -> "Reopening Fusion Box...";
        };
    }
}
