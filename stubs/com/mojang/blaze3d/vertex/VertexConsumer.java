// Stand-in for Minecraft's VertexConsumer (the members that line drawing uses).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer addVertex(Matrix4f pose, float x, float y, float z);
    VertexConsumer setColor(int argb);
    VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z);
    VertexConsumer setLineWidth(float width);
}
