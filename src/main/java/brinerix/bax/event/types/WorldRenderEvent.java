/*
 * Bundles the state for drawing in the world on one frame and builds a fresh BaxRenderer from it
 * for every event, so all handlers of that frame share one renderer.
 */
package brinerix.bax.event.types;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;

import brinerix.bax.utils.render.BaxRenderer;

/**
 * Posted after the world is drawn, with what world-space drawing needs.
 */
public class WorldRenderEvent {
    private final float tickDelta;
    private final PoseStack matrices;
    private final Camera camera;
    private final BaxRenderer renderer;

    public WorldRenderEvent(float tickDelta, PoseStack matrices, Camera camera, MultiBufferSource buffers) {
        this.tickDelta = tickDelta;
        this.matrices = matrices;
        this.camera = camera;
        // The renderer is built from the same matrices, camera and tick delta that the getters
        // return.
        this.renderer = new BaxRenderer(matrices, buffers, camera, tickDelta);
    }

    public float getTickDelta() { return tickDelta; }
    public PoseStack getMatrices() { return matrices; }
    public Camera getCamera() { return camera; }
    public BaxRenderer getRenderer() { return renderer; }
}
