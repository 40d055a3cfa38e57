/*
 * Drives the dev tools through TestClient and checks what they produce: drawn HUD text, lines
 * written to stderr, or chat lines. Before each test, setUp starts the client, turns isDev on and
 * places the player in the Dwarven Mines SkyBlock area; each test then turns on one toggle and
 * ticks or renders. tearDown turns isDev and the three toggles back off, because they live in the
 * static BaxClient.config and would otherwise carry into the next test.
 */
package brinerix.bax.features.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.hypixel.data.type.GameType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;

import brinerix.bax.BaxClient;
import brinerix.bax.TestClient;

class DevFeaturesTest {
    private Minecraft mc;

    @BeforeEach
    void setUp() {
        mc = TestClient.start();
        BaxClient.config.isDev = true;
        TestClient.location(GameType.SKYBLOCK, "mining_3", "Dwarven Mines");
    }

    @AfterEach
    void tearDown() {
        BaxClient.config.isDev = false;
        BaxClient.config.dev.locationDisplay = false;
        BaxClient.config.dev.performanceOverlay = false;
        BaxClient.config.dev.entityScanner = false;
    }

    /**
     * Keeps only the Text records among the recorded draw calls of one HUD render, so other draws
     * are ignored when checking content.
     */
    private static List<String> texts(GuiGraphics g) {
        return g.drawn.stream().filter(GuiGraphics.Text.class::isInstance).map(o -> ((GuiGraphics.Text) o).text()).toList();
    }

    @Test
    void locationDisplayShowsIslandAndSidebarLocationWhenItsToggleIsOn() {
        // The area name must be absent before locationDisplay is on, which shows the toggle gates
        // the display.
        assertFalse(texts(TestClient.hud()).contains("Dwarven Mines"));
        BaxClient.config.dev.locationDisplay = true;
        assertTrue(texts(TestClient.hud()).contains("Dwarven Mines"));
        Objective sidebar = new Objective("sidebar");
        mc.level.getScoreboard().setDisplayObjective(DisplaySlot.SIDEBAR, sidebar);
        // As a SkyBlock server sends it: the text in a team's prefix and suffix, a blank entry name.
        mc.level.getScoreboard().setScore(sidebar, "\u00A73", 3);
        mc.level.getScoreboard().addPlayerToTeam("\u00A73", new PlayerTeam(Component.literal(" \u00A77\u23E3 \u00A7bGoblin"),
                Component.literal(" Holdout")));
        // The expected text joins island area and sidebar area with " - "; the sidebar's colour
        // codes and the symbol before the name are dropped, so prefix plus suffix becomes Goblin
        // Holdout.
        assertTrue(texts(TestClient.hud()).contains("Dwarven Mines - Goblin Holdout"));
    }

    @Test
    void performanceOverlayShowsItsCounts() {
        BaxClient.config.dev.performanceOverlay = true;
        ArmorStand stand = new ArmorStand();
        stand.setCustomName(Component.literal("Tag"));
        mc.level.addEntity(stand);
        mc.level.addEntity(new ArmorStand());
        mc.player.setPos(12.7, 64, -3.2);
        mc.setFps(144);
        TestClient.tick(20);
        List<String> hud = texts(TestClient.hud());
        // 12.7, 64, -3.2 must show as 12 64 -3, so the fraction is cut toward zero (-3.2 gives -3,
        // not -4); 1 named / 2 matches one named stand out of two.
        for (String expected : List.of("144", "Dwarven Mines", "12 64 -3", "3", "1 named / 2", "0")) {
            assertTrue(hud.contains(expected), expected + " in " + hud);
        }
        // Memory is matched only by pattern, since used and total MB change between runs.
        assertTrue(hud.stream().anyMatch(t -> t.matches("\\d+ / \\d+ MB")));
    }

    @Test
    void entityScannerLogsNearbyEntitiesEveryFiveSeconds() {
        LivingEntity near = new LivingEntity(new EntityType("zombie", 0.6f, 1.95f));
        near.setPos(3, 70, 4);
        LivingEntity far = new LivingEntity(new EntityType("skeleton", 0.6f, 1.99f));
        far.setPos(30, 70, 0);
        mc.level.addEntity(near);
        mc.level.addEntity(far);
        // stderr is swapped for an in-memory stream so the scanner's log can be read, and the
        // finally block restores it even if a tick throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            // 100 ticks with the toggle off must log nothing; the next 100 with it on must log,
            // matching five seconds at 20 ticks a second.
            TestClient.tick(100);
            assertFalse(log.toString().contains("[EntityScanner]"));
            BaxClient.config.dev.entityScanner = true;
            TestClient.tick(100);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("[EntityScanner] 1 entities within 10.0m:"));
        assertTrue(log.toString().contains("zombie | name=Zombie | custom=none"));
        assertFalse(log.toString().contains("skeleton"));
    }

    @Test
    void scanToChatSendsNearbyEntitiesOrSaysThereIsNoWorld() {
        LivingEntity zombie = new LivingEntity(new EntityType("zombie", 0.6f, 1.95f));
        zombie.setPos(3, 70, 4);
        zombie.setHealth(10);
        mc.level.addEntity(zombie);
        EntityScanner.scanToChat();
        List<String> chat = TestClient.chat();
        assertEquals("[Bax] 1 entities within 10m:", chat.get(0));
        // 5.0m is the 3-4-5 distance of the zombie at x 3, z 4, which fits a player at x 0, z 0 on
        // the same height.
        assertEquals(" zombie Zombie - 5.0m", chat.get(1));
        // Index 2 is skipped, so its content is left open; HP pairs the set health of 10 with a
        // maximum of 20.
        assertEquals("  HP 10/20", chat.get(3));

        // With no player the scan must report that there is no world; the message is at index 4
        // because the four earlier lines remain in the chat list.
        mc.player = null;
        EntityScanner.scanToChat();
        assertEquals("[Bax] Not in a world", TestClient.chat().get(4));
    }
}
