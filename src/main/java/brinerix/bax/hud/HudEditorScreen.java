/*
 * Draws a dimmed backdrop and, for each HUD element among the modules (dev-only ones only in dev
 * mode), a frame and its sample content at the element's clamped position. A left click picks the
 * topmost element under the mouse and remembers the grab offset. Each drag writes the new clamped
 * position straight into the element's saved position, and release ends the drag and saves the
 * config. The element list is rebuilt from the modules on each render and each click.
 */
package brinerix.bax.hud;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import brinerix.bax.BaxClient;
import brinerix.bax.config.BaxConfig;
import brinerix.bax.module.ModuleManager;
import brinerix.bax.utils.DevUtils;

/**
 * Shows every HUD element's sample content at its position and lets it be dragged with the left
 * button. Positions are saved when a drag ends; closing returns to the parent screen.
 */
public class HudEditorScreen extends Screen {
    /**
     * ARGB colours for the backdrop, the idle frame, the frame of the dragged element and the hint
     * text.
     */
    private static final int BACKDROP = 0x60000000;
    private static final int FRAME = 0x40FFFFFF;
    private static final int FRAME_DRAGGED = 0x604493F8;
    private static final int LABEL = 0xFFAAAAAA;

    private final Screen parent;
    /**
     * The element being dragged, null between presses; grabX and grabY hold the mouse offset from
     * its top-left corner, set on press.
     */
    private HudElement dragging;
    private int grabX, grabY;

    public HudEditorScreen(Screen parent) {
        super(Component.literal("HUD Editor"));
        this.parent = parent;
    }

    /**
     * Keeps the module order, so later elements are drawn over earlier ones.
     */
    private static List<HudElement> elements() {
        return ModuleManager.getModules().stream()
                .filter(HudElement.class::isInstance).map(HudElement.class::cast)
                .filter(e -> !e.isDevOnly() || DevUtils.isDev())
                .toList();
    }

    /** Where the element is drawn: its saved position kept on screen. */
    private int[] drawnAt(HudElement element) {
        // Calls renderAtPosition with a null context and a renderer that only records the
        // coordinates, reusing its clamping without drawing anything.
        int[] at = new int[2];
        element.renderAtPosition(null, width, height, element.getContentWidth(), element.getContentHeight(),
                (ctx, x, y) -> { at[0] = x; at[1] = y; });
        return at;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, BACKDROP);
        for (HudElement element : elements()) {
            int[] at = drawnAt(element);
            int w = element.getContentWidth(), h = element.getContentHeight();
            // The frame reaches one pixel past the content on each side, so it shows as a border
            // around the content drawn next.
            graphics.fill(at[0] - 1, at[1] - 1, at[0] + w + 1, at[1] + h + 1, element == dragging ? FRAME_DRAGGED : FRAME);
            element.renderContent(graphics, at[0], at[1]);
        }
        String hint = dragging != null ? dragging.getName() : "Drag the HUD elements, Esc to close";
        graphics.drawString(font, hint, 4, height - font.lineHeight - 4, LABEL);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button, number 0, starts a drag.
        if (button != 0) return false;
        List<HudElement> elements = elements();
        // The last drawn element is on top, so it is picked first.
        for (int i = elements.size() - 1; i >= 0; i--) {
            HudElement element = elements.get(i);
            int[] at = drawnAt(element);
            if (mouseX >= at[0] && mouseX < at[0] + element.getContentWidth()
                    && mouseY >= at[1] && mouseY < at[1] + element.getContentHeight()) {
                dragging = element;
                // Keeping the offset stops the element from jumping to the cursor; a press at
                // (105, 42) on an element at (100, 40) gives an offset of (5, 2).
                grabX = (int) mouseX - at[0];
                grabY = (int) mouseY - at[1];
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragging == null) return false;
        BaxConfig.HudPosition pos = dragging.getPosition();
        // Clamped the same way as renderAtPosition; with width 320, content width 50, mouse x 300
        // and grabX 5, x becomes min(295, 270) = 270.
        pos.x = Math.max(0, Math.min((int) mouseX - grabX, width - dragging.getContentWidth()));
        pos.y = Math.max(0, Math.min((int) mouseY - grabY, height - dragging.getContentHeight()));
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (dragging == null) return false;
        dragging = null;
        // Saving only on release writes the config once per drag rather than on every move.
        BaxClient.config.save();
        return true;
    }

    @Override
    public void onClose() {
        // Shows the parent screen given to the constructor instead of the game.
        minecraft.setScreen(parent);
    }
}
