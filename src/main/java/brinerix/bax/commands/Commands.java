/*
 * Registers the mod's client-side chat commands and turns most of them into screens that open on a
 * later tick. Each register method adds a literal node to the Brigadier dispatcher. Brigadier
 * merges the repeated "bax" literals into one tree, with the subcommands npc, auto, gui and
 * viewmodel always present, and high, entities, hypixelapi and actionbar present depending on
 * checks made at registration. "lava" is a separate root command. Screen-opening handlers only
 * store the screen in the static pendingScreen field, and the end-of-tick listener shows it and
 * clears the field. The other handlers act at once and reply through the command source's
 * feedback.
 */
package brinerix.bax.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import brinerix.bax.BaxClient;
import brinerix.bax.config.BaxConfigScreen;
import brinerix.bax.data.HypixelData;
import brinerix.bax.data.LocationProvider;
import brinerix.bax.data.PartyProvider;
import brinerix.bax.data.PlayerInfoProvider;
import brinerix.bax.features.automation.AutomationManagerScreen;
import brinerix.bax.features.fishing.TranslucentLava;
import brinerix.bax.features.highlight.HighlightConfig;
import brinerix.bax.features.highlight.HighlightSettingsScreen;
import brinerix.bax.features.inspector.EntityInspectorScreen;
import brinerix.bax.features.misc.ActionBarDump;
import brinerix.bax.features.npc.NpcFinderScreen;
import brinerix.bax.features.render.ViewmodelScreen;
import brinerix.bax.hud.HudEditorScreen;
import brinerix.bax.module.BaxModule;
import brinerix.bax.utils.AuthUtils;
import brinerix.bax.utils.DevUtils;
import brinerix.bax.utils.McClient;

@BaxModule("Commands")
public class Commands {
    // Screen requested by a command; opened at the end of the next client tick.
    private static Screen pendingScreen = null;

    /**
     * Hooks two Fabric events and does nothing else; no command exists until the client fires the
     * registration event.
     */
    public Commands() {
        // On each firing of the registration event the whole tree is built against the dispatcher
        // it supplies. The gated commands are decided by AuthUtils and DevUtils at that moment, so
        // a later change in those results only affects the tree on a later registration.
        ClientCommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess) -> {
                    registerBaxCommand(dispatcher);
                    registerBaxGuiCommand(dispatcher);
                    registerViewmodelCommand(dispatcher);
                    registerLavaCommand(dispatcher);
                    // The high command is gated twice: here, so the node is absent when the check
                    // fails, and again inside its handler.
                    if (AuthUtils.isAllowed()) registerHighCommand(dispatcher);
                    if (DevUtils.isDev()) {
                        registerEntitiesCommand(dispatcher);
                        registerHypixelApiCommand(dispatcher);
                        registerActionBarCommand(dispatcher);
                    }
                }
        );

        // Drains the one-slot queue: if several commands run before the tick ends, only the screen
        // set last is shown. Setting the field back to null stops the same screen being reopened
        // on every following tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (pendingScreen != null) {
                McClient.showScreen(pendingScreen);
                pendingScreen = null;
            }
        });
    }

    /**
     * Root /bax opens the config screen, and /bax npc and /bax auto open their own screens. Each
     * handler returns 1 to report success and leaves the actual opening to the tick listener.
     */
    private void registerBaxCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("bax")
                        .executes(context -> {
                            // The config screen is built when the command runs, so it wraps
                            // whatever object BaxClient.config holds at that time.
                            pendingScreen = createConfigScreen();
                            return 1;
                        })
                        .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("npc")
                                .executes(context -> {
                                    pendingScreen = new NpcFinderScreen();
                                    return 1;
                                })
                        )
                        .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("auto")
                                .executes(context -> {
                                    pendingScreen = new AutomationManagerScreen();
                                    return 1;
                                })
                        )
        );
    }

    private Screen createConfigScreen() {
        return new BaxConfigScreen(BaxClient.config);
    }

    /**
     * Registers another "bax" literal with only a gui child and no executes. Brigadier merges it
     * into the existing bax node, and because this node has no command of its own, the root
     * handler from registerBaxCommand is kept.
     */
    private void registerBaxGuiCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("bax")
                        .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("gui")
                                .executes(context -> {
                                    pendingScreen = new HudEditorScreen(null);
                                    return 1;
                                })
                        )
        );
    }

    private void registerViewmodelCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("bax")
                        .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("viewmodel")
                                .executes(context -> {
                                    pendingScreen = new ViewmodelScreen();
                                    return 1;
                                })
                        )
        );
    }

    /**
     * Before opening, init() runs and then get() is saved, so get() is only reached after init()
     * and save is called before the screen is queued.
     */
    private void registerHighCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("bax")
                        .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("high")
                                .executes(context -> {
                                    // Returning 0 reports that nothing happened: no screen is
                                    // queued and no message is sent.
                                    if (!AuthUtils.isAllowed()) return 0;
                                    HighlightConfig.init();
                                    HighlightConfig.get().save();
                                    pendingScreen = new HighlightSettingsScreen();
                                    return 1;
                                })
                        )
        );
    }

    private void registerEntitiesCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("bax")
                        .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("entities")
                                .executes(context -> {
                                    // Same runtime recheck as the high command, here against
                                    // DevUtils.
                                    if (!DevUtils.isDev()) return 0;
                                    pendingScreen = new EntityInspectorScreen();
                                    return 1;
                                })
                        )
        );
    }

    /**
     * Prints the state read from HypixelData and its three providers as chat lines, one feedback
     * message per value. Values are joined by string concatenation, so a getter that returns null
     * shows up as the text null.
     */
    private void registerHypixelApiCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("bax")
                        .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("hypixelapi")
                                .executes(context -> {
                                    if (!DevUtils.isDev()) return 0;
                                    // Section-sign formatting codes colour the [Bax] tag and the
                                    // grey body text after it; every line below starts with this
                                    // prefix.
                                    String prefix = "\u00A78[\u00A7bBax\u00A78] \u00A77";
                                    FabricClientCommandSource src = context.getSource();
                                    src.sendFeedback(Component.literal(prefix + "\u00A7b\u00A7l--- Hypixel Mod API Data ---"));
                                    src.sendFeedback(Component.literal(prefix + "On Hypixel: " + formatBool(HypixelData.isOnHypixel())));
                                    src.sendFeedback(Component.literal(prefix + "On Skyblock: " + formatBool(HypixelData.isOnSkyblock())));
                                    src.sendFeedback(Component.literal(prefix + "Island: \u00A7f" + HypixelData.getCurrentIsland()));
                                    src.sendFeedback(Component.literal(prefix + "Location: \u00A7f" + HypixelData.getCurrentLocation()));
                                    src.sendFeedback(Component.literal(prefix + "Profile: \u00A7f" + HypixelData.getCurrentProfile()));

                                    // Each provider block opens with a header showing
                                    // isAvailable(), then lists its getters whatever that flag
                                    // says.
                                    LocationProvider loc = HypixelData.getLocationProvider();
                                    src.sendFeedback(Component.literal(prefix + "\u00A7e\u00A7lLocation Provider \u00A77(available: " + formatBool(loc.isAvailable()) + "\u00A77)"));
                                    src.sendFeedback(Component.literal(prefix + "  Server: \u00A7f" + loc.getServerName()));
                                    src.sendFeedback(Component.literal(prefix + "  Type: \u00A7f" + loc.getServerType()));
                                    src.sendFeedback(Component.literal(prefix + "  Gamemode: \u00A7f" + loc.getGamemode()));
                                    src.sendFeedback(Component.literal(prefix + "  Lobby: \u00A7f" + loc.getLobbyName()));
                                    src.sendFeedback(Component.literal(prefix + "  Map: \u00A7f" + loc.getMap()));
                                    src.sendFeedback(Component.literal(prefix + "  Mode: \u00A7f" + loc.getMode()));

                                    PartyProvider party = HypixelData.getPartyProvider();
                                    src.sendFeedback(Component.literal(prefix + "\u00A7e\u00A7lParty Provider \u00A77(available: " + formatBool(party.isAvailable()) + "\u00A77)"));
                                    src.sendFeedback(Component.literal(prefix + "  In Party: " + formatBool(party.isInParty())));
                                    src.sendFeedback(Component.literal(prefix + "  Leader: \u00A7f" + party.getLeader()));
                                    src.sendFeedback(Component.literal(prefix + "  Members: \u00A7f" + party.getMembers()));

                                    PlayerInfoProvider info = HypixelData.getPlayerInfoProvider();
                                    src.sendFeedback(Component.literal(prefix + "\u00A7e\u00A7lPlayer Info \u00A77(available: " + formatBool(info.isAvailable()) + "\u00A77)"));
                                    src.sendFeedback(Component.literal(prefix + "  Rank: \u00A7f" + info.getPlayerRank()));
                                    src.sendFeedback(Component.literal(prefix + "  Package Rank: \u00A7f" + info.getPackageRank()));
                                    src.sendFeedback(Component.literal(prefix + "  Monthly Rank: \u00A7f" + info.getMonthlyPackageRank()));
                                    src.sendFeedback(Component.literal(prefix + "  Prefix: \u00A7f" + info.getPrefix()));
                                    return 1;
                                })
                        )
        );
    }

    /**
     * Flips the action bar dump and reports the state returned by toggle(), in green when enabled
     * and red when disabled.
     */
    private void registerActionBarCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("bax")
                        .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("actionbar")
                                .executes(context -> {
                                    if (!DevUtils.isDev()) return 0;
                                    boolean on = ActionBarDump.toggle();
                                    String status = on ? "\u00A7aenabled" : "\u00A7cdisabled";
                                    context.getSource().sendFeedback(Component.literal("\u00A78[\u00A7bBax\u00A78] \u00A77Action bar dump " + status));
                                    return 1;
                                })
                        )
        );
    }

    /**
     * Renders a boolean as a green true or a red false for the feedback lines.
     */
    private static String formatBool(boolean value) {
        return value ? "\u00A7atrue" : "\u00A7cfalse";
    }

    /**
     * Registers /lava as its own root command, outside the bax tree and without any gate.
     */
    private void registerLavaCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("lava")
                        .executes(context -> {
                            // Inverts the stored flag, saves the config, then hands the new value
                            // to TranslucentLava. For example, a false flag becomes true, is
                            // saved, update(true) runs and the reply says enabled.
                            BaxClient.config.fishing.translucentLava.enabled =
                                    !BaxClient.config.fishing.translucentLava.enabled;
                            BaxClient.config.save();
                            TranslucentLava.update(BaxClient.config.fishing.translucentLava.enabled);
                            String status = BaxClient.config.fishing.translucentLava.enabled ? "\u00A7aenabled" : "\u00A7cdisabled";
                            context.getSource().sendFeedback(Component.literal("\u00A78[\u00A7bBax\u00A78] \u00A77Translucent lava " + status));
                            return 1;
                        })
        );
    }
}
