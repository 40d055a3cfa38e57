// Stand-in for Minecraft's Level: the loaded entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    protected final List<Entity> entities = new ArrayList<>();

    /** Entities other than except whose bounding box meets the box. */
    public List<Entity> getEntities(Entity except, AABB box) {
        List<Entity> result = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && e.getBoundingBox().intersects(box)) result.add(e);
        }
        return result;
    }
}
