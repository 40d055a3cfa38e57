/*
 * Checks that starting the mod through its client entrypoint builds the expected set of modules,
 * and that a HUD event reaches the performance overlay only when the current location is SkyBlock.
 * TestClient.start runs the entrypoint once and sets up a fresh world. TestClient.location feeds a
 * Mod API location packet. TestClient.hud fires the HUD callback into a GuiGraphics, whose drawn
 * list is then searched for text. The test turns on dev flags in the static BaxClient.config and
 * turns them off again at the end.
 */
package brinerix.bax;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.hypixel.data.type.GameType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import brinerix.bax.commands.Commands;
import brinerix.bax.features.combat.MobHighlight;
import brinerix.bax.features.debug.EntityScanner;
import brinerix.bax.features.debug.LocationDisplay;
import brinerix.bax.features.debug.NpcDatabaseBuilder;
import brinerix.bax.features.debug.PerformanceOverlay;
import brinerix.bax.features.mining.CorpseHighlight;
import brinerix.bax.features.mining.shards.ShardFusionAutomation;
import brinerix.bax.features.npc.NpcCollector;
import brinerix.bax.module.ModuleManager;

class StartTest {
    /**
     * True when any drawn item is a Text whose string equals the given text exactly, so "Island: "
     * matches only a label drawn as its own piece.
     */
    private static boolean drew(GuiGraphics g, String text) {
        return g.drawn.stream().anyMatch(o -> o instanceof GuiGraphics.Text t && t.text().equals(text));
    }

    @Test
    void entrypointCreatesModulesAndEventsReachThemThroughTheirFilters() {
        // Fabric starts the mod before the client has a level renderer.
        Minecraft mc = assertDoesNotThrow(TestClient::start);
        // The entrypoint must not need the level renderer, which is still null at this point.
        assertNull(mc.levelRenderer);
        assertEquals(Set.of(Commands.class, CorpseHighlight.class, EntityScanner.class, LocationDisplay.class,
                MobHighlight.class, NpcCollector.class, NpcDatabaseBuilder.class, PerformanceOverlay.class,
                ShardFusionAutomation.class), ModuleManager.getModules().stream().map(Object::getClass).collect(Collectors.toSet()));
        // A set of classes would hide two instances of the same class, so this size check of 9
        // against the nine classes above rules out duplicates.
        assertEquals(9, ModuleManager.getModules().size());

        // Both the dev flag and the overlay's own flag are on, so the location is the only thing
        // that changes between the two HUD checks.
        BaxClient.config.isDev = true;
        BaxClient.config.dev.performanceOverlay = true;
        // The overlay's HUD handler runs only on SkyBlock.
        TestClient.location(GameType.BEDWARS, "", "");
        // On a Bedwars location the label must be absent even though both flags are on.
        assertFalse(drew(TestClient.hud(), "Island: "));
        TestClient.location(GameType.SKYBLOCK, "mining_3", "Dwarven Mines");
        GuiGraphics hud = TestClient.hud();
        assertTrue(drew(hud, "Island: ") && drew(hud, "Dwarven Mines"));
        // Turned off because BaxClient.config is static and later tests in the same run read it.
        BaxClient.config.dev.performanceOverlay = false;
        BaxClient.config.isDev = false;
    }
}
