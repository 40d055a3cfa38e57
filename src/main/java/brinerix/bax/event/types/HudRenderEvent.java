/*
 * Carries the GuiGraphics for one HUD frame; it is posted from the client's HUD render callback.
 */
package brinerix.bax.event.types;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Posted when the HUD is drawn.
 */
public class HudRenderEvent {
    private final GuiGraphics context;

    public HudRenderEvent(GuiGraphics context) {
        this.context = context;
    }

    public GuiGraphics getContext() { return context; }
}
