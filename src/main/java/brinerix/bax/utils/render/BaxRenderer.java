/*
 * Holds one world render's pose stack, buffers, camera and tick delta, and forwards entity outline
 * and tracer calls to World3DRenderer with them, reading the camera position at each call.
 */
package brinerix.bax.utils.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/**
 * World3DRenderer bound to one world render: its pose stack, buffers, camera and tick delta.
 */
public class BaxRenderer {
    private final PoseStack matrices;
    private final MultiBufferSource buffers;
    private final Camera camera;
    private final float tickDelta;

    public BaxRenderer(PoseStack matrices, MultiBufferSource buffers, Camera camera, float tickDelta) {
        this.matrices = matrices;
        this.buffers = buffers;
        this.camera = camera;
        this.tickDelta = tickDelta;
    }

    /**
     * lineHalfWidth is half the line width; the drawn line is twice as wide.
     */
    public void drawEntityESP(Entity entity, int color, boolean throughWalls, float lineHalfWidth) {
        World3DRenderer.drawEntityESP(matrices, buffers, camera.position(), entity, color, tickDelta, throughWalls, lineHalfWidth);
    }

    public void drawEntityTracer(Entity entity, int color, boolean throughWalls, float lineHalfWidth) {
        World3DRenderer.drawEntityTracer(matrices, buffers, camera.position(), entity, color, tickDelta, throughWalls, lineHalfWidth);
    }
}
