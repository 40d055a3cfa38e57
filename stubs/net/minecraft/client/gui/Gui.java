// Stand-in for Minecraft's in-game GUI: the chat and the action bar (overlay message).
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui {
    private final ChatComponent chat = new ChatComponent();
    private Component overlayMessage;

    public ChatComponent getChat() { return chat; }

    public void setOverlayMessage(Component message, boolean animateColor) {
        overlayMessage = message;
    }

    public Component getOverlayMessage() { return overlayMessage; }
}
