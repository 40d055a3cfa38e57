// Stand-in for Minecraft's ArmorStand.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class ArmorStand extends LivingEntity {
    /**
     * Neither flag changes the bounding box, unlike Minecraft's small and marker stands.
     */
    private boolean small, marker;

    public ArmorStand() {
        super(new EntityType("armor_stand", 0.5f, 1.975f));
    }

    public boolean isSmall() { return small; }
    public void setSmall(boolean value) { small = value; }
    public boolean isMarker() { return marker; }
    public void setMarker(boolean value) { marker = value; }
}
