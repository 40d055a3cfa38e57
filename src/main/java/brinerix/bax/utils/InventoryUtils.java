/*
 * Sends slot clicks for the open container screen through the game mode.
 */
package brinerix.bax.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.ClickType;

public final class InventoryUtils {
    private InventoryUtils() {}

    /** Left-clicks a slot of the open container; does nothing without one. */
    public static void clickSlotAt(int slot) {
        Minecraft mc = McClient.mc();
        if (!(mc.screen instanceof AbstractContainerScreen<?> screen) || mc.gameMode == null || mc.player == null) return;
        // Button 0 with PICKUP is a plain left click; the container id ties the click to the menu
        // that is open.
        mc.gameMode.handleInventoryMouseClick(screen.getMenu().containerId, slot, 0, ClickType.PICKUP, mc.player);
    }
}
