package brinerix.bax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.hypixel.data.type.GameType;
import net.minecraft.client.gui.GuiGraphics;

import brinerix.bax.features.debug.PerformanceOverlay;
import brinerix.bax.module.BaxModule;
import brinerix.bax.module.ModuleManager;

class StartTest {
    private static boolean drew(GuiGraphics g, String text) {
        return g.drawn.stream().anyMatch(o -> o instanceof GuiGraphics.Text t && t.text().equals(text));
    }

    @Test
    void entrypointCreatesModulesAndEventsReachThemThroughTheirFilters() {
        TestClient.start();
        assertTrue(ModuleManager.getModules().stream().allMatch(m -> m.getClass().isAnnotationPresent(BaxModule.class)));
        assertEquals(1, ModuleManager.getModules().stream().filter(PerformanceOverlay.class::isInstance).count());
        assertTrue(ModuleManager.getModules().size() >= 8);

        BaxClient.config.isDev = true;
        BaxClient.config.dev.performanceOverlay = true;
        // The overlay's HUD handler runs only on SkyBlock.
        TestClient.location(GameType.BEDWARS, "", "");
        assertFalse(drew(TestClient.hud(), "Island: "));
        TestClient.location(GameType.SKYBLOCK, "mining_3", "Dwarven Mines");
        GuiGraphics hud = TestClient.hud();
        assertTrue(drew(hud, "Island: ") && drew(hud, "Dwarven Mines"));
        BaxClient.config.dev.performanceOverlay = false;
        BaxClient.config.isDev = false;
    }
}
