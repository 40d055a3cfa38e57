// Stand-in for Minecraft's LivingEntity: health and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20f;
    private float maxHealth = 20f;

    public LivingEntity(EntityType type) {
        super(type);
    }

    public float getHealth() { return health; }
    public float getMaxHealth() { return maxHealth; }

    /**
     * Not clamped, unlike Minecraft, which keeps health between 0 and the maximum.
     */
    public void setHealth(float health) { this.health = health; }
    public void setMaxHealth(float maxHealth) { this.maxHealth = maxHealth; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0; }
}
