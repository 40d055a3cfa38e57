// Stand-in for Minecraft's menu Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    /**
     * Holds its own stack, where Minecraft's Slot reads and writes its container's item at its
     * index.
     */
    private ItemStack item = ItemStack.EMPTY;

    public ItemStack getItem() { return item; }
    public void set(ItemStack stack) { item = stack; }
}
