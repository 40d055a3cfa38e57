// Stand-in for Fabric API's received-message events: game messages, where overlay = action bar.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.network.chat.Component;

public final class ClientReceiveMessageEvents {
    public static final Event<ModifyGame> MODIFY_GAME = EventFactory.createArrayBacked(ModifyGame.class,
            listeners -> (message, overlay) -> {
                for (ModifyGame l : listeners) message = l.modifyReceivedGameMessage(message, overlay);
                return message;
            });

    /**
     * Fabric API also has ALLOW_GAME, which can cancel a game message before GAME runs; this stub
     * has no way to cancel one.
     */
    public static final Event<Game> GAME = EventFactory.createArrayBacked(Game.class,
            listeners -> (message, overlay) -> {
                for (Game l : listeners) l.onReceiveGameMessage(message, overlay);
            });

    private ClientReceiveMessageEvents() {}

    @FunctionalInterface
    public interface ModifyGame {
        Component modifyReceivedGameMessage(Component message, boolean overlay);
    }

    @FunctionalInterface
    public interface Game {
        void onReceiveGameMessage(Component message, boolean overlay);
    }
}
