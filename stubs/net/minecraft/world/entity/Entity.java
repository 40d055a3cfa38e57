// Stand-in for Minecraft's Entity: id, UUID, type, position, names and flags.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private double x, y, z;
    private Component customName;
    private boolean invisible, noGravity, glowingTag, removed;

    public Entity(EntityType type) {
        this.type = type;
    }

    public EntityType getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }

    /** Position interpolated for rendering; entities of the host do not move between ticks. */
    public Vec3 getPosition(float partialTick) { return position(); }

    /**
     * Always STANDING, unlike Minecraft, where the pose changes with crouching, swimming or
     * sleeping.
     */
    public Pose getPose() { return Pose.STANDING; }
    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

    public AABB getBoundingBox() {
        EntityDimensions d = getDimensions(getPose());
        return new AABB(x - d.width() / 2, y, z - d.width() / 2, x + d.width() / 2, y + d.height(), z + d.width() / 2);
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    /** The custom name when there is one, else the type's description. */
    public Component getName() {
        // Minecraft gives a translatable name from the entity type here, not English text built
        // from the id.
        return customName != null ? customName : Component.literal(type.getDescription());
    }

    public boolean hasCustomName() { return customName != null; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }

    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean value) { invisible = value; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean value) { noGravity = value; }
    public boolean hasGlowingTag() { return glowingTag; }
    public void setGlowingTag(boolean value) { glowingTag = value; }

    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; }
}
