// Stand-in for Minecraft's MultiBufferSource. The BufferSource records line vertices and world
// text (in camera-relative coordinates) until endBatch, then keeps them as drawn for the frame.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    final class Vertex {
        public final RenderType type;
        public final Vector3f pos;
        public int color = -1;

        Vertex(RenderType type, Vector3f pos) {
            this.type = type;
            this.pos = pos;
        }
    }

    record Label(String text, Vector3f pos, int color, boolean seeThrough) {}

    class BufferSource implements MultiBufferSource {
        private final List<Object> pending = new ArrayList<>();
        public final List<Object> drawn = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return new VertexConsumer() {
                private Vertex last;

                @Override
                public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                    last = new Vertex(type, pose.transformPosition(new Vector3f(x, y, z)));
                    pending.add(last);
                    return this;
                }

                @Override
                public VertexConsumer setColor(int argb) {
                    last.color = argb;
                    return this;
                }

                @Override
                public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
                    // Normals and line widths are dropped; only each vertex's position and colour
                    // are kept.
                    return this;
                }

                @Override
                public VertexConsumer setLineWidth(float width) {
                    return this;
                }
            };
        }

        public void addText(String text, Vector3f pos, int color, boolean seeThrough) {
            pending.add(new Label(text, pos, color, seeThrough));
        }

        public void endBatch() {
            // Nothing is drawn to the screen: endBatch only appends to drawn, which this class
            // never clears.
            drawn.addAll(pending);
            pending.clear();
        }
    }
}
