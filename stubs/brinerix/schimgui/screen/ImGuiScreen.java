// Stand-in for the maker's ImGui screen (brinerix.schimgui): a Screen whose render calls
// renderImGui() inside the open ImGui frame and whose input methods feed ImGui's IO. Mouse
// coordinates arrive GUI-scaled and are turned back into window pixels.
package brinerix.schimgui.screen;

import imgui.ImGui;
import imgui.flag.ImGuiKey;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import brinerix.schimgui.SchImGuiClient;

public abstract class ImGuiScreen extends Screen {
    protected ImGuiScreen(Component title) {
        super(title);
    }

    protected abstract void renderImGui();

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (SchImGuiClient.isInitialized()) renderImGui();
    }

    private void moveMouse(double mouseX, double mouseY) {
        float scale = (float) minecraft.getWindow().getGuiScale();
        ImGui.getIO().addMousePosEvent((float) mouseX * scale, (float) mouseY * scale);
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        if (SchImGuiClient.isInitialized()) moveMouse(mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!SchImGuiClient.isInitialized()) return false;
        moveMouse(mouseX, mouseY);
        ImGui.getIO().addMouseButtonEvent(button, true);
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (!SchImGuiClient.isInitialized()) return false;
        moveMouse(mouseX, mouseY);
        ImGui.getIO().addMouseButtonEvent(button, false);
        return true;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!SchImGuiClient.isInitialized()) return false;
        moveMouse(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!SchImGuiClient.isInitialized()) return false;
        ImGui.getIO().addMouseWheelEvent((float) horizontalAmount, (float) verticalAmount);
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (SchImGuiClient.isInitialized()) ImGui.getIO().addKeyEvent(imguiKey(event.key()), true);
        return super.keyPressed(event);
    }

    @Override
    public boolean keyReleased(KeyEvent event) {
        if (SchImGuiClient.isInitialized()) ImGui.getIO().addKeyEvent(imguiKey(event.key()), false);
        return true;
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (SchImGuiClient.isInitialized()) ImGui.getIO().addInputCharacter(event.codepoint());
        return true;
    }

    /** GLFW key code to ImGui key: the editing keys. */
    private static int imguiKey(int key) {
        return switch (key) {
            case 32 -> ImGuiKey.Space;
            case 256 -> ImGuiKey.Escape;
            case 257 -> ImGuiKey.Enter;
            case 258 -> ImGuiKey.Tab;
            case 259 -> ImGuiKey.Backspace;
            case 261 -> ImGuiKey.Delete;
            case 262 -> ImGuiKey.RightArrow;
            case 263 -> ImGuiKey.LeftArrow;
            case 264 -> ImGuiKey.DownArrow;
            case 265 -> ImGuiKey.UpArrow;
            case 268 -> ImGuiKey.Home;
            case 269 -> ImGuiKey.End;
            default -> ImGuiKey.None;
        };
    }
}
