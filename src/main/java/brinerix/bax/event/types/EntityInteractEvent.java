package brinerix.bax.event.types;

import net.minecraft.world.entity.Entity;

/**
 * Posted when the player uses (right-clicks) an entity.
 */
public class EntityInteractEvent {
    private final Entity entity;

    public EntityInteractEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }
}
