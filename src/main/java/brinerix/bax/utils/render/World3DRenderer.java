/*
 * Converts world coordinates to camera-relative ones and writes lines or text into the buffer
 * source under the current pose. Entity outlines and tracers use the entity position interpolated
 * by tickDelta. Outlines draw the twelve edges of a box, and tracers draw one line from the
 * camera. The overloads without a width use DEFAULT_LINE_HALF_WIDTH. Labels stack drawText3D
 * calls, which scale the text and turn it toward the camera.
 */
package brinerix.bax.utils.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * World-space outlines, tracers and text, drawn relative to the camera into a buffer source. The
 * last boolean of each method draws through walls when true.
 */
public final class World3DRenderer {
    /**
     * Half of the default line width; line doubles it.
     */
    private static final float DEFAULT_LINE_HALF_WIDTH = 0.01f;
    /**
     * Light value given to drawInBatch for every text draw.
     */
    private static final int FULL_BRIGHT = 0xF000F0;
    /**
     * ARGB background drawn behind text.
     */
    private static final int TEXT_BACKGROUND = 0x40000000;

    private World3DRenderer() {}

    public static void drawEntityESP(PoseStack matrices, MultiBufferSource buffers, Vec3 camPos, Entity entity,
                                     int color, float tickDelta, boolean throughWalls) {
        drawEntityESP(matrices, buffers, camPos, entity, color, tickDelta, throughWalls, DEFAULT_LINE_HALF_WIDTH);
    }

    public static void drawEntityESP(PoseStack matrices, MultiBufferSource buffers, Vec3 camPos, Entity entity,
                                     int color, float tickDelta, boolean throughWalls, float lineHalfWidth) {
        Vec3 pos = entity.getPosition(tickDelta);
        // The bounding box sits at the entity's current position; shifting it by the difference to
        // the interpolated position places it where the entity is drawn this frame.
        AABB box = entity.getBoundingBox().move(pos.x - entity.getX(), pos.y - entity.getY(), pos.z - entity.getZ());
        drawBox(matrices, buffers, camPos, box, color, throughWalls, lineHalfWidth);
    }

    public static void drawOutlinedBox(PoseStack matrices, MultiBufferSource buffers, Vec3 camPos, AABB box,
                                       int color, boolean throughWalls) {
        drawBox(matrices, buffers, camPos, box, color, throughWalls, DEFAULT_LINE_HALF_WIDTH);
    }

    public static void drawEntityTracer(PoseStack matrices, MultiBufferSource buffers, Vec3 camPos, Entity entity,
                                        int color, float tickDelta, boolean throughWalls) {
        drawEntityTracer(matrices, buffers, camPos, entity, color, tickDelta, throughWalls, DEFAULT_LINE_HALF_WIDTH);
    }

    /** A line from the camera to the middle of the entity. */
    public static void drawEntityTracer(PoseStack matrices, MultiBufferSource buffers, Vec3 camPos, Entity entity,
                                        int color, float tickDelta, boolean throughWalls, float lineHalfWidth) {
        // The target is the interpolated feet position raised by half the pose height, so 0.9 up
        // for an entity 1.8 tall.
        Vec3 target = entity.getPosition(tickDelta).add(0, entity.getDimensions(entity.getPose()).height() / 2, 0);
        VertexConsumer vc = buffers.getBuffer(lineType(throughWalls));
        // Using camPos as the start gives a zero camera-relative point, so the line starts at the
        // eye.
        line(vc, matrices.last(), camPos, camPos, target, color, lineHalfWidth);
    }

    /** Lines of text stacked above the entity's head, the first on top. */
    public static void drawEntityLabels(PoseStack matrices, MultiBufferSource buffers, Camera camera, Entity entity,
                                        String[] lines, int color, float scale, float tickDelta, boolean throughWalls) {
        Vec3 pos = entity.getPosition(tickDelta);
        // One font line plus one pixel, in world units; a lineHeight of 9 with scale 0.025 gives
        // 0.25.
        double lineStep = (Minecraft.getInstance().font.lineHeight + 1) * scale;
        // The top line sits 0.5 above the head plus one step per further line, so the last line
        // lands 0.5 above the head; three lines with step 0.25 over a height of 1.8 at y 64 put
        // the first line at 66.8.
        double top = pos.y + entity.getDimensions(entity.getPose()).height() + 0.5 + lineStep * (lines.length - 1);
        for (int i = 0; i < lines.length; i++) {
            drawText3D(matrices, buffers, camera, new Vec3(pos.x, top - i * lineStep, pos.z), lines[i], color, scale,
                    true, throughWalls);
        }
    }

    /** Text centred on a world position and turned to face the camera. */
    public static void drawText3D(PoseStack matrices, MultiBufferSource buffers, Camera camera, Vec3 pos, String text,
                                  int color, float scale, boolean shadow, boolean throughWalls) {
        Font font = Minecraft.getInstance().font;
        Vec3 cam = camera.position();
        matrices.pushPose();
        // Translating by the offset from the camera matches the camera-relative space of the other
        // draws.
        matrices.translate(pos.x - cam.x, pos.y - cam.y, pos.z - cam.z);
        // Rotating by the camera's rotation turns the text to face the viewer.
        matrices.mulPose(camera.rotation());
        // The negative y scale flips the text, since font y grows downward while world y grows
        // upward.
        matrices.scale(scale, -scale, scale);
        // Starting x at minus half the text width centres the text on the point.
        font.drawInBatch(text, -font.width(text) / 2f, 0f, color, shadow, matrices.last().pose(), buffers,
                throughWalls ? Font.DisplayMode.SEE_THROUGH : Font.DisplayMode.NORMAL, TEXT_BACKGROUND, FULL_BRIGHT);
        // Popping restores the pose, so later draws are unaffected.
        matrices.popPose();
    }

    private static RenderType lineType(boolean throughWalls) {
        // The through-walls flag only switches which line render type receives the vertices.
        return throughWalls ? RenderType.secondaryBlockOutline() : RenderType.lines();
    }

    /** The twelve edges of the box. */
    private static void drawBox(PoseStack matrices, MultiBufferSource buffers, Vec3 camPos, AABB box, int color,
                                boolean throughWalls, float lineHalfWidth) {
        VertexConsumer vc = buffers.getBuffer(lineType(throughWalls));
        PoseStack.Pose pose = matrices.last();
        // Corner coordinates, with index 0 for min and 1 for max.
        double[] xs = {box.minX, box.maxX}, ys = {box.minY, box.maxY}, zs = {box.minZ, box.maxZ};
        for (int a = 0; a < 2; a++) {
            for (int b = 0; b < 2; b++) {
                // Each of the four (a, b) pairs draws one edge along x, one along y and one along
                // z, giving 4 × 3 = 12 edges.
                line(vc, pose, camPos, new Vec3(xs[0], ys[a], zs[b]), new Vec3(xs[1], ys[a], zs[b]), color, lineHalfWidth);
                line(vc, pose, camPos, new Vec3(xs[a], ys[0], zs[b]), new Vec3(xs[a], ys[1], zs[b]), color, lineHalfWidth);
                line(vc, pose, camPos, new Vec3(xs[a], ys[b], zs[0]), new Vec3(xs[a], ys[b], zs[1]), color, lineHalfWidth);
            }
        }
    }

    private static void line(VertexConsumer vc, PoseStack.Pose pose, Vec3 camPos, Vec3 from, Vec3 to, int color,
                             float lineHalfWidth) {
        // Both ends become camera-relative, which keeps the float vertex values small even far
        // from the world origin.
        Vec3 a = from.subtract(camPos), b = to.subtract(camPos);
        // The length is kept at least 1e-6, so a zero-length line divides by a tiny number instead
        // of zero.
        float length = (float) Math.max(1e-6, b.subtract(a).distanceTo(Vec3.ZERO));
        // The unit direction goes to both vertices as the normal, which line render types use to
        // orient the line.
        float nx = (float) (b.x - a.x) / length, ny = (float) (b.y - a.y) / length, nz = (float) (b.z - a.z) / length;
        vc.addVertex(pose.pose(), (float) a.x, (float) a.y, (float) a.z).setColor(color).setNormal(pose, nx, ny, nz)
                .setLineWidth(lineHalfWidth * 2);
        vc.addVertex(pose.pose(), (float) b.x, (float) b.y, (float) b.z).setColor(color).setNormal(pose, nx, ny, nz)
                .setLineWidth(lineHalfWidth * 2);
    }
}
