// Stand-in for Minecraft's Camera: eye position and rotation.
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private final Quaternionf rotation = new Quaternionf();

    /** yRot and xRot in degrees, as Minecraft gives them. */
    public void setup(Vec3 position, float yRot, float xRot) {
        this.position = position;
        rotation.rotationYXZ((float) Math.PI - yRot * (float) (Math.PI / 180.0), -xRot * (float) (Math.PI / 180.0), 0f);
    }

    public Vec3 position() { return position; }
    public Quaternionf rotation() { return rotation; }
}
