// Stand-in for Minecraft's chest container screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    /**
     * Minecraft's ContainerScreen constructor also takes the player's Inventory between the menu
     * and the title; this stub takes only the menu and the title.
     */
    public ContainerScreen(ChestMenu menu, Component title) {
        super(menu, title);
    }
}
