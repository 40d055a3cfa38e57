/*
 * On each HUD render event, draws one line of text from getText at the element's saved position,
 * clamped using the width of the actual text. The HUD editor instead sizes and draws the element
 * by its fixed sample text. shouldRender skips drawing when the element is disabled, when it is
 * dev-only outside dev mode, or while the editor is open.
 */
package brinerix.bax.hud;

import net.minecraft.client.gui.GuiGraphics;

import brinerix.bax.event.HandleEvent;
import brinerix.bax.event.types.HudRenderEvent;

/**
 * A HUD element of one line of text; the sample text stands in for it in the HUD editor.
 */
public abstract class SimpleHudElement extends HudElement {
    /**
     * Opaque white in ARGB.
     */
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private final String sample;

    protected SimpleHudElement(String id, String name, String sample) {
        super(id, name);
        this.sample = sample;
    }

    protected abstract String getText();

    @HandleEvent
    public void onHudRender(HudRenderEvent event) {
        if (!shouldRender()) return;
        // Read once, so the width used for clamping matches the text that is drawn.
        String text = getText();
        renderAtPosition(event.getContext(),
                client.getWindow().getGuiScaledWidth(), client.getWindow().getGuiScaledHeight(),
                client.font.width(text), client.font.lineHeight,
                (ctx, x, y) -> drawText(ctx, text, x, y, TEXT_COLOR));
    }

    @Override
    public int getContentWidth() { return client.font.width(sample); }

    @Override
    public int getContentHeight() { return client.font.lineHeight; }

    @Override
    public void renderContent(GuiGraphics context, int x, int y) {
        drawText(context, sample, x, y, TEXT_COLOR);
    }
}
