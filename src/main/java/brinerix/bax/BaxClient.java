/*
 * Starts the client side: it loads the main settings and the separately stored shard fusion and
 * highlight settings, hooks into the Hypixel Mod API, creates the modules, then registers Fabric
 * callbacks that each post a matching event on EventBus. A tick counter drives both the per-tick
 * event and the once-every-20-ticks event. Action-bar messages go through the dump and the parser
 * before being replaced with a trimmed copy.
 */
package brinerix.bax;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;

import brinerix.bax.config.BaxConfig;
import brinerix.bax.data.ActionBarData;
import brinerix.bax.data.HypixelData;
import brinerix.bax.event.EventBus;
import brinerix.bax.event.types.BaxTickEvent;
import brinerix.bax.event.types.EntityInteractEvent;
import brinerix.bax.event.types.HudRenderEvent;
import brinerix.bax.event.types.SecondPassedEvent;
import brinerix.bax.event.types.WorldRenderEvent;
import brinerix.bax.features.fishing.TranslucentLava;
import brinerix.bax.features.highlight.HighlightConfig;
import brinerix.bax.features.mining.shards.ShardFusionConfig;
import brinerix.bax.features.misc.ActionBarDump;
import brinerix.bax.module.ModuleManager;
import brinerix.bax.utils.entity.EntityLookupCache;
import brinerix.bax.utils.render.EntityGlowManager;

/**
 * Client entrypoint: loads the configs, creates the modules and turns Fabric's events into the
 * mod's own.
 */
@Environment(EnvType.CLIENT)
public class BaxClient implements ClientModInitializer {
    public static BaxConfig config;
    public static Minecraft client;

    /**
     * Counts completed client ticks since start; it grows by one per tick and feeds both tick
     * events.
     */
    private static int ticks = 0;

    @Override
    public void onInitializeClient() {
        client = Minecraft.getInstance();
        // The config is loaded before the modules are created, and HighlightConfig.init runs here
        // so its get() no longer returns null.
        config = BaxConfig.load();
        ShardFusionConfig.init();
        HighlightConfig.init();
        HypixelData.init();
        ModuleManager.createModules();

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // The entity cache and glow state are updated before any tick handler runs in this
            // tick.
            EntityLookupCache.refresh();
            EntityGlowManager.update();
            ticks++;
            EventBus.post(new BaxTickEvent(ticks));
            // Every 20th tick posts the number of whole seconds passed, e.g. tick 60 gives
            // SecondPassedEvent(3).
            if (ticks % 20 == 0) EventBus.post(new SecondPassedEvent(ticks / 20));
        });
        HudRenderCallback.EVENT.register((context, tickCounter) -> EventBus.post(new HudRenderEvent(context)));
        WorldRenderEvents.LAST.register(context -> EventBus.post(new WorldRenderEvent(
                context.tickCounter().getGameTimeDeltaPartialTick(false), context.matrixStack(),
                context.camera(), context.consumers())));
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            EventBus.post(new EntityInteractEvent(entity));
            // PASS lets the normal interaction go on; the event only observes the click.
            return InteractionResult.PASS;
        });

        // Each action bar from the server is dumped and parsed as sent, then shown without the
        // segments that the config hides.
        ClientReceiveMessageEvents.MODIFY_GAME.register((message, overlay) -> {
            // Only overlay (action bar) messages are touched; chat lines are returned unchanged.
            if (!overlay) return message;
            String text = message.getString();
            ActionBarDump.onActionBar(text);
            ActionBarData.update(text);
            return Component.literal(ActionBarData.stripEnabled(text));
        });

        // Applies the saved lava layer once at start; later changes are applied by the config
        // screen.
        TranslucentLava.update(config.fishing.translucentLava.enabled);
    }
}
