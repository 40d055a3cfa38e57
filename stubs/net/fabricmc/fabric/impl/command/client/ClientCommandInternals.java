// Stand-in for Fabric API's client command internals: the dispatcher is built anew on each join (as
// when the server sends its command tree) and typed commands run through it.
package net.fabricmc.fabric.impl.command.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;

public final class ClientCommandInternals {
    private static CommandDispatcher<FabricClientCommandSource> activeDispatcher;

    private ClientCommandInternals() {}

    public static void finalizeInit() {
        activeDispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(activeDispatcher, new CommandBuildContext() {});
    }

    /**
     * Runs a command typed without its slash; a syntax error is shown in chat. False when no client
     * command has its first word: the game then sends it to the server.
     */
    public static boolean executeCommand(String command) {
        if (activeDispatcher == null) finalizeInit();
        FabricClientCommandSource source = new FabricClientCommandSource();
        try {
            activeDispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            if (e.getCursor() == 0) return false;
            source.sendError(Component.literal(e.getMessage()));
        }
        return true;
    }
}
