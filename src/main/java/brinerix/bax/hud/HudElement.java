package brinerix.bax.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import brinerix.bax.BaxClient;
import brinerix.bax.config.BaxConfig;
import brinerix.bax.utils.DevUtils;

/**
 * A HUD panel drawn at the position saved for its id, which HudEditorScreen lets the user drag.
 */
public abstract class HudElement {
    protected static final Minecraft client = Minecraft.getInstance();

    private final String id;
    private final String name;

    @FunctionalInterface
    public interface ContentRenderer {
        void render(GuiGraphics context, int x, int y);
    }

    protected HudElement(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() { return name; }

    public boolean isDevOnly() { return false; }

    public boolean isEnabled() { return true; }

    /** Not drawn while the HUD editor shows the element's placeholder instead. */
    public boolean shouldRender() {
        return isEnabled() && (!isDevOnly() || DevUtils.isDev()) && !(client.screen instanceof HudEditorScreen);
    }

    /** The saved position, created at the default on first use. */
    public BaxConfig.HudPosition getPosition() {
        return BaxClient.config.hudPositions.computeIfAbsent(id, k -> new BaxConfig.HudPosition());
    }

    /** Draws at the saved position, kept on screen for a w by h panel. */
    public void renderAtPosition(GuiGraphics context, int screenW, int screenH, int w, int h, ContentRenderer content) {
        BaxConfig.HudPosition pos = getPosition();
        int x = Math.max(0, Math.min(pos.x, screenW - w));
        int y = Math.max(0, Math.min(pos.y, screenH - h));
        content.render(context, x, y);
    }

    protected void drawText(GuiGraphics context, String text, int x, int y, int color) {
        context.drawString(client.font, text, x, y, color, true);
    }

    public abstract int getContentWidth();

    public abstract int getContentHeight();

    /** Sample content of the panel's size, for the HUD editor. */
    public abstract void renderContent(GuiGraphics context, int x, int y);
}
