// Stand-in for Minecraft's GuiGraphics: records the rectangles and text drawn, so the host can
// show them and tests can read them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Text(String text, int x, int y, int color) {}

    public final List<Object> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Fill(x1, y1, x2, y2, color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(text, x, y, color));
        return x + font.width(text);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }
}
