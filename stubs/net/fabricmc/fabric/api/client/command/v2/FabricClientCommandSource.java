// Stand-in for Fabric API's client command source: feedback and errors go to the chat.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class FabricClientCommandSource {
    public void sendFeedback(Component message) {
        getClient().gui.getChat().addMessage(message);
    }

    public void sendError(Component message) {
        getClient().gui.getChat().addMessage(Component.literal("\u00A7c" + message.getString()));
    }

    public Minecraft getClient() { return Minecraft.getInstance(); }
}
