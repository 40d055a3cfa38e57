/*
 * Draws an ImGui window for editing the viewmodel settings held in
 * BaxClient.config.misc.viewmodel: offset, size, rotation, swing speed and swing flags.
 * renderImGui runs every frame, lays out each row and assigns the value each row helper returns
 * straight back to its config field. The row helpers set saveQueued instead of saving. That flag
 * is consumed after ImGui.end(), so the config is written at most once per frame, after every
 * field holds its new value. The input overrides swallow events while SchImGuiClient is not
 * initialised, except Escape, which still closes the screen.
 */
package brinerix.bax.features.render;

import imgui.ImGui;
import imgui.flag.ImGuiCol;
import imgui.flag.ImGuiCond;
import imgui.flag.ImGuiWindowFlags;
import imgui.type.ImBoolean;

import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

import brinerix.bax.BaxClient;
import brinerix.bax.config.BaxConfig;
import brinerix.bax.config.BaxTheme;
import brinerix.schimgui.SchImGuiClient;
import brinerix.schimgui.screen.ImGuiScreen;

public class ViewmodelScreen extends ImGuiScreen {
    /**
     * WIDTH is used as both the minimum and maximum width, which fixes the window width; GAP
     * separates each slider from its reset button and the two header buttons from each other.
     */
    private static final float WIDTH = 600f;
    private static final float GAP   = 6f;

    /**
     * These labels are used only to measure the widest one for labelColX; a row label missing here
     * is not measured and could overlap its slider.
     */
    private static final String[] ROW_LABELS = {
            "X", "Y", "Z",
            "Size",
            "Yaw", "Pitch", "Roll",
            "Speed"
    };
    /**
     * The starting 46 is overwritten at the top of every renderImGui call, before any row reads
     * it.
     */
    private float labelColX = 46f;
    /**
     * Set by a row's edit end, toggle or reset; the save runs once the rows have stored their
     * values.
     */
    private boolean saveQueued;

    public ViewmodelScreen() {
        super(Component.literal("Viewmodel"));
    }

    private static BaxConfig.Misc.Viewmodel cfg() {
        return BaxClient.config.misc.viewmodel;
    }

    /**
     * Returning false keeps the game from pausing while the window is open.
     */
    @Override public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        // Returning true reports the event as handled without passing it on, so nothing reaches
        // ImGui before it is set up.
        if (!SchImGuiClient.isInitialized()) return true;
        return super.charTyped(event);
    }

    @Override
    public boolean keyPressed(KeyEvent input) {
        // Escape is checked before the initialisation test, so it closes the screen even then.
        if (input.key() == GLFW.GLFW_KEY_ESCAPE) { onClose(); return true; }
        if (!SchImGuiClient.isInitialized()) return true;
        return super.keyPressed(input);
    }

    @Override
    public boolean keyReleased(KeyEvent input) {
        if (!SchImGuiClient.isInitialized()) return true;
        return super.keyReleased(input);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!SchImGuiClient.isInitialized()) return true;
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    protected void renderImGui() {
        BaxTheme.apply();
        BaxConfig.Misc.Viewmodel cfg = cfg();

        /* Compute label column from the widest label + window padding. */
        float widest = 0f;
        for (String l : ROW_LABELS) widest = Math.max(widest, ImGui.calcTextSize(l).x);
        // For example, with 8 px window padding and "Speed" as the widest label at 35 px,
        // labelColX is 8 + 35 + 10 = 53.
        labelColX = ImGui.getStyle().getWindowPaddingX() + widest + 10f;

        /* Place at the top-left on first use, with a fixed width and a
         * height capped to the display. */
        ImGui.setNextWindowPos(20f, 20f, ImGuiCond.FirstUseEver);
        // The height cap is the display height minus 30, but never below 160: a 720 px display
        // gives 690, and a 150 px display gives 160.
        float maxH = Math.max(160f, ImGui.getIO().getDisplaySizeY() - 30f);
        ImGui.setNextWindowSizeConstraints(WIDTH, 0f, WIDTH, maxH);
        // AlwaysAutoResize fits the height to the contents within maxH, while the equal width
        // constraints keep the width at WIDTH.
        int flags = ImGuiWindowFlags.NoTitleBar
                | ImGuiWindowFlags.NoResize
                | ImGuiWindowFlags.NoCollapse
                | ImGuiWindowFlags.AlwaysAutoResize;
        // ImGui.end() must run whether or not begin returns true, which is why it sits outside
        // this block.
        if (ImGui.begin("##bax_viewmodel", flags)) {
            header(cfg);

            ImBoolean enabled = new ImBoolean(cfg.enabled);
            if (ImGui.checkbox("Enabled##vm_en", enabled)) {
                // This checkbox saves at once instead of queuing, because it is drawn directly
                // rather than through the row helpers.
                cfg.enabled = enabled.get();
                BaxClient.config.save();
            }

            ImGui.spacing(); ImGui.separator();

            sectionLabel("Position & Size");
            cfg.x = fSlider("x", "X", cfg.x, -2.5f, 1.5f, "%.2f", 0f);
            cfg.y = fSlider("y", "Y", cfg.y, -1.5f, 1.5f, "%.2f", 0f);
            cfg.z = fSlider("z", "Z", cfg.z, -1.5f, 3.0f, "%.2f", 0f);
            cfg.size = fSlider("size", "Size", cfg.size, 0.1f, 3.0f, "%.2f", 1f);

            ImGui.spacing(); ImGui.separator();

            sectionLabel("Rotation");
            cfg.yaw   = fSlider("yaw",   "Yaw",   cfg.yaw,   -180f, 180f, "%.0f", 0f);
            cfg.pitch = fSlider("pitch", "Pitch", cfg.pitch, -180f, 180f, "%.0f", 0f);
            cfg.roll  = fSlider("roll",  "Roll",  cfg.roll,  -180f, 180f, "%.0f", 0f);

            ImGui.spacing(); ImGui.separator();

            sectionLabel("Swing & Equip");
            cfg.ignoreHaste = checkbox("ignore", "Ignore Effects", cfg.ignoreHaste, false,
                    "Makes the chosen swing speed override haste modifiers");
            /* Speed only makes sense once Ignore Effects is on. */
            if (!cfg.ignoreHaste) ImGui.beginDisabled();
            // iSlider draws its reset button inside the disabled block too, so that button is
            // greyed out along with the slider.
            cfg.speed = iSlider("speed", "Speed", cfg.speed, 0, 32, "%d", 6);
            if (!cfg.ignoreHaste) ImGui.endDisabled();

            cfg.noSwing        = checkbox("noswing",   "No Swing",        cfg.noSwing, false,
                    "Prevents your item from visually swinging forward");
            cfg.noEquipReset   = checkbox("noequip",   "No Equip Reset",  cfg.noEquipReset, false,
                    "Disables the equip animation when switching items");
            cfg.disableReSwing = checkbox("noreswing", "Disable Re-Swing", cfg.disableReSwing, true,
                    "Won't restart the swing while one is already playing");
        }
        ImGui.end();
        // Saving only after end() means every row has already assigned its value to cfg, so the
        // saved file holds this frame's edits.
        if (saveQueued) { saveQueued = false; BaxClient.config.save(); }
    }

    private void header(BaxConfig.Misc.Viewmodel cfg) {
        ImGui.alignTextToFramePadding();
        ImGui.pushStyleColor(ImGuiCol.Text, BaxTheme.COL_ACCENT);
        ImGui.textUnformatted("\uf1de  VIEWMODEL");
        ImGui.popStyleColor();

        float fp = ImGui.getStyle().getFramePaddingX();
        String resetLabel = "\uf021 Reset all";
        String closeLabel = "\uf00d";
        float resetW = ImGui.calcTextSize(resetLabel).x + fp * 2;
        float closeW = ImGui.calcTextSize(closeLabel).x + fp * 2;
        // Positions the reset button so that it, GAP and the close button end at the right edge.
        // For example, with a region max of 588, resetW 90 and closeW 24, reset starts at 588 − 90
        // − 24 − 6 = 468.
        ImGui.sameLine(ImGui.getContentRegionMaxX() - resetW - closeW - GAP);

        if (ImGui.button(resetLabel)) resetAll(cfg);
        ImGui.sameLine(ImGui.getContentRegionMaxX() - closeW);
        // onClose runs mid-frame, so the rest of this header and the window still finish drawing
        // for this frame.
        if (ImGui.button(closeLabel)) onClose();
        ImGui.spacing();
    }

    private void sectionLabel(String text) {
        ImGui.pushStyleColor(ImGuiCol.Text, BaxTheme.COL_TEXT_DIM);
        ImGui.textUnformatted(text);
        ImGui.popStyleColor();
    }

    /** Float row: dim label on the left, slider in the middle,
     *  circular-arrow reset button on the right that snaps to {@code def}. */
    private float fSlider(String id, String label, float value, float min, float max, String fmt, float def) {
        rowLabel(label);
        // The reset button is square, frame height on each side, so its width equals the frame
        // height.
        float resetW = ImGui.getFrameHeight();
        ImGui.sameLine(labelColX);
        // The slider fills the space between the label column and the reset button, less GAP, but
        // is never narrower than 120 px.
        ImGui.setNextItemWidth(Math.max(120f,
                ImGui.getContentRegionMaxX() - labelColX - resetW - GAP));
        float[] v = { value };
        // The "##" prefix hides the slider's own label and keeps its id unique; rowLabel draws the
        // visible text instead.
        ImGui.sliderFloat("##" + id, v, min, max, fmt);
        // A save is queued only when a drag ends with a change, yet v[0] is returned on every
        // frame, so the viewmodel follows the drag live.
        if (ImGui.isItemDeactivatedAfterEdit()) saveQueued = true;
        float result = v[0];

        ImGui.sameLine(ImGui.getContentRegionMaxX() - resetW);
        // The reset is checked after the slider, so it overrides any slider edit made in the same
        // frame.
        if (resetButton(id)) { result = def; saveQueued = true; }
        return result;
    }

    /**
     * Integer form of fSlider, with the same layout, save queuing and reset behaviour.
     */
    private int iSlider(String id, String label, int value, int min, int max, String fmt, int def) {
        rowLabel(label);
        float resetW = ImGui.getFrameHeight();
        ImGui.sameLine(labelColX);
        ImGui.setNextItemWidth(Math.max(120f,
                ImGui.getContentRegionMaxX() - labelColX - resetW - GAP));
        int[] v = { value };
        ImGui.sliderInt("##" + id, v, min, max, fmt);
        if (ImGui.isItemDeactivatedAfterEdit()) saveQueued = true;
        int result = v[0];

        ImGui.sameLine(ImGui.getContentRegionMaxX() - resetW);
        if (resetButton(id)) { result = def; saveQueued = true; }
        return result;
    }

    private boolean checkbox(String id, String label, boolean value, boolean def, String tooltip) {
        // ImGui.checkbox writes the toggled state into b, which is read back below.
        ImBoolean b = new ImBoolean(value);
        // A toggle saves once the caller has stored the value read from b.
        if (ImGui.checkbox(label + "##" + id, b)) saveQueued = true;
        if (tooltip != null && ImGui.isItemHovered()) ImGui.setTooltip(tooltip);
        boolean result = b.get();

        float resetW = ImGui.getFrameHeight();
        ImGui.sameLine(ImGui.getContentRegionMaxX() - resetW);
        if (resetButton(id)) { result = def; saveQueued = true; }
        return result;
    }

    /** Dim label at the start of a row; the row's control follows
     *  at the shared labelColX. */
    private void rowLabel(String label) {
        ImGui.alignTextToFramePadding();
        ImGui.pushStyleColor(ImGuiCol.Text, BaxTheme.COL_TEXT_DIM);
        ImGui.textUnformatted(label);
        ImGui.popStyleColor();
    }

    /** Square reset button with a circular-arrow glyph. */
    private boolean resetButton(String id) {
        float h = ImGui.getFrameHeight();
        // The "##rst_" suffix gives each reset button a unique id even though they all show the
        // same glyph.
        boolean clicked = ImGui.button("\uf021##rst_" + id, h, h);
        if (ImGui.isItemHovered()) ImGui.setTooltip("Reset to default");
        return clicked;
    }

    /**
     * These values equal the def argument of each row's reset button, so Reset all and the per-row
     * resets agree; enabled is left unchanged. It saves directly rather than queuing.
     */
    private void resetAll(BaxConfig.Misc.Viewmodel cfg) {
        cfg.size = 1f;
        cfg.z = 0f; cfg.y = 0f; cfg.x = 0f;
        cfg.roll = 0f; cfg.pitch = 0f; cfg.yaw = 0f;
        cfg.ignoreHaste = false;
        cfg.speed = 6;
        cfg.disableReSwing = true;
        cfg.noEquipReset = false;
        cfg.noSwing = false;
        BaxClient.config.save();
    }
}
