// Stand-in for Minecraft's Font with a fixed metric: 6 px a character, 9 px a line. Colour codes
// take no width. drawInBatch records world text into the host's buffer source.
package net.minecraft.client.gui;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return 6 * text.replaceAll("\u00A7.", "").length();
    }

    public void drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
                            MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f origin = pose.transformPosition(new Vector3f(x, y, 0f));
        if (buffers instanceof MultiBufferSource.BufferSource source) {
            source.addText(text, origin, color, mode == DisplayMode.SEE_THROUGH);
        }
    }

    public enum DisplayMode { NORMAL, SEE_THROUGH }
}
