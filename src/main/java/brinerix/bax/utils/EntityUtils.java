package brinerix.bax.utils;

import net.minecraft.world.entity.Entity;

public final class EntityUtils {
    private EntityUtils() {}

    /** The custom name when there is one, else the entity's name. */
    public static String getEntityName(Entity entity) {
        if (entity.hasCustomName() && entity.getCustomName() != null) return entity.getCustomName().getString();
        return entity.getName().getString();
    }
}
