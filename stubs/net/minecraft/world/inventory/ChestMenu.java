// Stand-in for Minecraft's chest menu (9 slots a row).
package net.minecraft.world.inventory;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(int containerId, int rows) {
        super(containerId, rows * 9);
    }
}
