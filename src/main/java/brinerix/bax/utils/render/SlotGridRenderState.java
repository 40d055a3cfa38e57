/*
 * Records one GUI draw element that fills a grid of cols by rows square cells with a single
 * colour, then draws two-pixel separator lines on every cell edge. Vertices come from quad, which
 * maps each corner through the stored pose. The bounds are widened by one pixel on every side
 * because the outer separators reach past the cells, and are clipped to the scissor area when one
 * is set.
 */
package brinerix.bax.utils.render;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fc;

/**
 * Filled grid slot cells with separator lines as a GuiElementRenderState.
 */
public record SlotGridRenderState(
        Matrix3x2f pose, int x, int y, int cols, int rows, int slotSize, int slotColor, int separatorColor,
        ScreenRectangle scissorArea)
        implements GuiElementRenderState {

    @Override
    public RenderPipeline pipeline() {
        return RenderPipelines.GUI;
    }

    @Override
    public TextureSetup textureSetup() {
        return TextureSetup.noTexture();
    }

    @Override
    public ScreenRectangle bounds() {
        int w = cols * slotSize;
        int h = rows * slotSize;
        // For example, 3 columns of 18 give w = 54, so the rectangle starts at x - 1 and is 56
        // wide, covering both outer lines.
        ScreenRectangle rect = new ScreenRectangle(x - 1, y - 1, w + 2, h + 2).transformMaxBounds(pose);
        return scissorArea == null ? rect : scissorArea.intersection(rect);
    }

    @Override
    public void buildVertices(VertexConsumer consumer) {
        int w = cols * slotSize;
        int h = rows * slotSize;
        quad(consumer, x, y, x + w, y + h, slotColor);
        // Loops cols + 1 times so both outer edges get a line; each line is centred on the edge,
        // one pixel either side.
        for (int c = 0; c <= cols; c++) {
            int lx = x + c * slotSize;
            quad(consumer, lx - 1, y - 1, lx + 1, y + h + 1, separatorColor);
        }
        for (int r = 0; r <= rows; r++) {
            int ly = y + r * slotSize;
            quad(consumer, x - 1, ly - 1, x + w + 1, ly + 1, separatorColor);
        }
    }

    /**
     * Corners go top-left, bottom-left, bottom-right, top-right, all in the same colour.
     */
    private void quad(VertexConsumer consumer, int left, int top, int right, int bottom, int color) {
        consumer.addVertexWith2DPose(pose, left, top).setColor(color);
        consumer.addVertexWith2DPose(pose, left, bottom).setColor(color);
        consumer.addVertexWith2DPose(pose, right, bottom).setColor(color);
        consumer.addVertexWith2DPose(pose, right, top).setColor(color);
    }

    public static SlotGridRenderState of(
            Matrix3x2fc pose, ScreenRectangle scissorArea,
            int x, int y, int cols, int rows, int slotSize, int slotColor, int separatorColor) {
        // JOML's copy constructor means later changes to the caller's matrix do not move this
        // element.
        return new SlotGridRenderState(new Matrix3x2f(pose), x, y, cols, rows, slotSize, slotColor, separatorColor, scissorArea);
    }
}
