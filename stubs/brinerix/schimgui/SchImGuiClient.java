// Stand-in for the ImGui client of the maker's library brinerix.schimgui: one ImGui context with
// the default font, and one ImGui frame per host frame. With a GLFW window the frame is drawn by
// imgui-java's GL3 backend; without one it is built and not drawn. imgui-java ships its native
// library for x86_64 Linux only, so elsewhere ImGui stays uninitialised and screens draw nothing.
package brinerix.schimgui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.mojang.blaze3d.platform.Window;

import imgui.ImGui;
import imgui.ImGuiIO;
import imgui.gl3.ImGuiImplGl3;
import net.minecraft.client.Minecraft;

public final class SchImGuiClient {
    private static final Logger LOGGER = LoggerFactory.getLogger("SchImGui");
    private static boolean initialized;
    private static boolean inFrame;
    private static ImGuiImplGl3 gl3;

    private SchImGuiClient() {}

    public static boolean isInitialized() { return initialized; }

    /** window is the GLFW handle with a current GL context, or 0 to build frames without drawing. */
    public static void init(long window) {
        try {
            ImGui.createContext();
        } catch (Throwable e) {
            LOGGER.warn("ImGui natives are not available on {} ({}); ImGui screens will not be drawn",
                    System.getProperty("os.arch"), e.toString());
            return;
        }
        ImGuiIO io = ImGui.getIO();
        io.setIniFilename(null);
        io.getFonts().addFontDefault();
        if (window != 0) {
            gl3 = new ImGuiImplGl3();
            gl3.init("#version 130");
        } else {
            io.getFonts().build();
        }
        initialized = true;
    }

    public static void beginFrame() {
        if (!initialized) return;
        Window window = Minecraft.getInstance().getWindow();
        ImGuiIO io = ImGui.getIO();
        io.setDisplaySize(window.getWidth(), window.getHeight());
        io.setDeltaTime(1f / 60f);
        if (gl3 != null) gl3.newFrame();
        ImGui.newFrame();
        inFrame = true;
    }

    /** Runs the deferred ImGui calls of this frame, then ends and draws it. */
    public static void endFrame() {
        if (!inFrame) return;
        ImGuiRenderer.runDeferred();
        ImGui.render();
        if (gl3 != null) gl3.renderDrawData(ImGui.getDrawData());
        inFrame = false;
    }

    static boolean isInFrame() { return inFrame; }
}
