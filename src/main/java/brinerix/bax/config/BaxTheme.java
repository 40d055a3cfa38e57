/*
 * Sets the shared ImGui style: window and frame rounding, and a set of window, frame, button,
 * header, check mark and slider colours. Each screen calls it at the start of its render, so every
 * window in the mod looks the same. All constants are in ImGui's packed order, and COL_ACCENT and
 * COL_TEXT_DIM are public so that screens can draw text in them.
 */
package brinerix.bax.config;

import imgui.ImGui;
import imgui.ImGuiStyle;
import imgui.flag.ImGuiCol;

/**
 * The mod's ImGui look. Colours are packed as ImGui wants them: 0xAABBGGRR.
 */
public final class BaxTheme {
    /** The soft blue accent, 0x4493F8. */
    public static final int COL_ACCENT = 0xFFF89344;
    public static final int COL_TEXT_DIM = 0xFF8C8C8C;

    /**
     * The alpha byte is 0xF0, so the window background is slightly see-through.
     */
    private static final int COL_WINDOW = 0xF0181410;
    private static final int COL_FRAME = 0xFF302820;
    private static final int COL_FRAME_HOVER = 0xFF40362C;
    private static final int COL_ACCENT_DARK = 0xFF9C5C2A;

    private BaxTheme() {}

    public static void apply() {
        ImGuiStyle style = ImGui.getStyle();
        style.setWindowRounding(6f);
        style.setFrameRounding(4f);
        style.setColor(ImGuiCol.WindowBg, COL_WINDOW);
        style.setColor(ImGuiCol.FrameBg, COL_FRAME);
        style.setColor(ImGuiCol.FrameBgHovered, COL_FRAME_HOVER);
        style.setColor(ImGuiCol.FrameBgActive, COL_FRAME_HOVER);
        style.setColor(ImGuiCol.Button, COL_FRAME);
        style.setColor(ImGuiCol.ButtonHovered, COL_ACCENT_DARK);
        style.setColor(ImGuiCol.ButtonActive, COL_ACCENT);
        style.setColor(ImGuiCol.Header, COL_FRAME);
        style.setColor(ImGuiCol.HeaderHovered, COL_ACCENT_DARK);
        style.setColor(ImGuiCol.HeaderActive, COL_ACCENT);
        style.setColor(ImGuiCol.CheckMark, COL_ACCENT);
        style.setColor(ImGuiCol.SliderGrab, COL_ACCENT_DARK);
        style.setColor(ImGuiCol.SliderGrabActive, COL_ACCENT);
    }
}
