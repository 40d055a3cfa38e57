// Stand-in for Minecraft's container menu: the container's slots followed by the 36 player slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;

    protected AbstractContainerMenu(int containerId, int containerSlots) {
        this.containerId = containerId;
        for (int i = 0; i < containerSlots + 36; i++) slots.add(new Slot());
    }

    public Slot getSlot(int index) { return slots.get(index); }
}
