/*
 * Drives each client command the way a player would, then checks the screen it opens, the chat
 * lines, or the saved config.json. TestClient.command runs the command through Fabric's client
 * dispatcher, then lets one tick and two frames pass. setUp restarts the world, forces isDev off
 * and then calls finalizeInit, so the dev-only subcommands are absent; the dev test turns isDev on
 * and calls finalizeInit again. Tests that click through ImGui screens skip themselves on
 * non-amd64 machines. Clicks are given in window pixels, which TestClient halves for GUI scale 2.
 * Several tests undo their config changes because the config is shared across tests.
 */
package brinerix.bax.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.fabricmc.loader.api.FabricLoader;
import net.hypixel.data.type.GameType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.Fluids;

import brinerix.bax.BaxClient;
import brinerix.bax.TestClient;
import brinerix.bax.config.BaxConfig;
import brinerix.bax.config.BaxConfigScreen;
import brinerix.bax.features.automation.AutomationManagerScreen;
import brinerix.bax.features.highlight.HighlightConfig;
import brinerix.bax.features.highlight.HighlightSettingsScreen;
import brinerix.bax.features.inspector.EntityInspectorScreen;
import brinerix.bax.features.mining.shards.ShardFusionAutomation;
import brinerix.bax.features.npc.NpcFinderScreen;
import brinerix.bax.features.render.ViewmodelScreen;
import brinerix.bax.hud.HudEditorScreen;
import brinerix.schimgui.SchImGuiClient;

class CommandsTest {
    /**
     * config.json and highlight.json are read from this bax folder inside the Fabric config
     * directory, which TestClient.start empties on its first call.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("bax");
    private Minecraft mc;

    @BeforeEach
    void setUp() {
        mc = TestClient.start();
        BaxClient.config.isDev = false;
        // Called after isDev is set, so the registered commands match non-dev mode whatever the
        // previous test left.
        ClientCommandInternals.finalizeInit();
    }

    private static void assumeImGui() {
        // Skips the test instead of failing it where the ImGui natives cannot load; the message
        // gives the reason.
        assumeTrue("amd64".equals(System.getProperty("os.arch")), "imgui-java ships natives for x86_64 only");
    }

    /**
     * Tests read the file itself to prove that a change was saved, not only changed in memory.
     */
    private static String configFile() throws Exception {
        return Files.readString(CONFIG.resolve("config.json"));
    }

    @Test
    void baxOpensTheConfigScreenAndSavesAChange() throws Exception {
        assumeImGui();
        TestClient.command("bax");
        assertInstanceOf(BaxConfigScreen.class, mc.screen);
        // Window pixels (37, 56) become (18.5, 28) in GUI units before they reach the screen.
        TestClient.click(37, 56); // the "Is Dev" checkbox
        assertTrue(BaxClient.config.isDev);
        // The check expects the written JSON to have a space after the colon.
        assertTrue(configFile().contains("\"isDev\": true"));
    }

    @Test
    void npcFindsDatabaseEntriesByTypedName() {
        assumeImGui();
        TestClient.command("bax npc");
        NpcFinderScreen screen = assertInstanceOf(NpcFinderScreen.class, mc.screen);
        "FETCH".codePoints().forEach(c -> screen.charTyped(new CharacterEvent(c, 0)));
        // Matches are read only after a frame has been drawn following the typing.
        TestClient.frames(1);
        // Typing "FETCH" leaves exactly one database entry, which is on Dwarven Mines at y 227.
        assertEquals(1, screen.matches.size());
        assertEquals("Dwarven Mines", screen.matches.get(0).island());
        assertEquals(227.0, screen.matches.get(0).y());
    }

    @Test
    void autoShowsTheAutomationAndItsStartStaysBehindTheAccountCheck() {
        assumeImGui();
        TestClient.command("bax auto");
        assertInstanceOf(AutomationManagerScreen.class, mc.screen);
        TestClient.click(49, 107); // Start
        // After Start is clicked, the automation is still not running and its phase stays IDLE.
        assertFalse(ShardFusionAutomation.isRunning());
        assertEquals(ShardFusionAutomation.Phase.IDLE, ShardFusionAutomation.getPhase());
    }

    @Test
    void guiDragsAHudElementAndTheHudDrawsItThere() throws Exception {
        BaxClient.config.isDev = true;
        BaxClient.config.dev.locationDisplay = true;
        // Clearing the map first means positions saved by earlier tests cannot move the element.
        BaxClient.config.hudPositions.clear();
        BaxClient.config.hudPositions.put("performance_overlay", new BaxConfig.HudPosition());
        BaxClient.config.hudPositions.get("performance_overlay").x = 240;
        TestClient.command("bax gui");
        HudEditorScreen screen = assertInstanceOf(HudEditorScreen.class, mc.screen);
        // The element is grabbed at (6, 6) and released at (106, 56), a drag of (100, 50); the
        // saved x of 104 and the text at (104, 54) are what the editor and the HUD make of that
        // drag.
        screen.mouseClicked(6, 6, 0);
        screen.mouseDragged(106, 56, 0, 100, 50);
        screen.mouseReleased(106, 56, 0);
        assertTrue(configFile().contains("\"x\": 104"));
        // After a key press with code 256 the editor is closed, which the null screen below
        // confirms.
        screen.keyPressed(new KeyEvent(256, 0, 0));
        assertNull(mc.screen);
        GuiGraphics hud = TestClient.hud();
        assertTrue(hud.drawn.stream().anyMatch(o -> o instanceof GuiGraphics.Text t && t.x() == 104 && t.y() == 54));
        // Only locationDisplay is turned off here; the next test's setUp turns isDev off.
        BaxClient.config.dev.locationDisplay = false;
    }

    @Test
    void viewmodelResetsItsSettingsAndSavesThem() throws Exception {
        assumeImGui();
        TestClient.command("bax viewmodel");
        assertInstanceOf(ViewmodelScreen.class, mc.screen);
        // These are set directly, not through the UI, so only the Reset all click can bring them
        // back to 1 and 6.
        BaxClient.config.misc.viewmodel.size = 2.5f;
        BaxClient.config.misc.viewmodel.speed = 20;
        TestClient.click(548, 38); // Reset all
        assertEquals(1f, BaxClient.config.misc.viewmodel.size);
        assertEquals(6, BaxClient.config.misc.viewmodel.speed);
        assertTrue(configFile().contains("\"speed\": 6"));
    }

    @Test
    void viewmodelSavesEachToggleAndRowResetWithItsNewValue() throws Exception {
        assumeImGui();
        TestClient.command("bax viewmodel");
        BaxConfig.Misc.Viewmodel cfg = BaxClient.config.misc.viewmodel;
        TestClient.click(37, 370); // No Swing
        assertTrue(configFile().contains("\"noSwing\": true"));
        // Window x 603 is the reset column; the same y as the toggle picks the No Swing row.
        TestClient.click(603, 370); // its reset
        assertTrue(configFile().contains("\"noSwing\": false"));
        cfg.x = 1f;
        cfg.ignoreHaste = true;
        cfg.speed = 20;
        // Saved first so the file holds x 1.0 and speed 20; each row reset must rewrite the file
        // for the checks below to pass.
        BaxClient.config.save();
        TestClient.click(603, 113); // the reset of X
        assertTrue(configFile().contains("\"x\": 0.0"));
        TestClient.click(603, 347); // the reset of Speed
        assertTrue(configFile().contains("\"speed\": 6"));
        // Neither reset click touches ignoreHaste, so it is set back by hand.
        cfg.ignoreHaste = false;
    }

    @Test
    void highIsRefusedForAnAccountNotOnTheAllowlist() {
        // "bax high" is rejected as an incorrect argument, so no screen opens and the dispatcher's
        // error is the first chat line.
        TestClient.command("bax high");
        assertNull(mc.screen);
        assertTrue(TestClient.chat().get(0).startsWith("Incorrect argument for command"));
    }

    @Test
    void highlightSettingsEditTheNamesThatGlow() throws Exception {
        assumeImGui();
        // Opened directly because no command in this test opens it; two frames pass before any
        // typing.
        mc.setScreen(new HighlightSettingsScreen());
        TestClient.frames(2);
        "Goblin".codePoints().forEach(c -> mc.screen.charTyped(new CharacterEvent(c, 0)));
        TestClient.frames(1);
        // The name is stored only after the key press with code 257; the test then checks both
        // memory and highlight.json.
        mc.screen.keyPressed(new KeyEvent(257, 0, 0));
        TestClient.frames(1);
        assertTrue(HighlightConfig.get().names.contains("Goblin"));
        assertTrue(Files.readString(CONFIG.resolve("highlight.json")).contains("Goblin"));
        // Cleared so later tests, which also add names, start from an empty list.
        HighlightConfig.get().names.clear();
    }

    @Test
    void devCommandsAreThereOnlyInDevMode() {
        TestClient.command("bax entities");
        // With isDev off, "bax entities" is not registered, so no screen opens.
        assertNull(mc.screen);

        BaxClient.config.isDev = true;
        ClientCommandInternals.finalizeInit();
        // Placed at (3, 70, 4), which is 5 blocks from the player at (0, 70, 0), since sqrt(9 +
        // 16) = 5.
        LivingEntity zombie = new LivingEntity(new EntityType("zombie", 0.6f, 1.95f));
        zombie.setPos(3, 70, 4);
        mc.level.addEntity(zombie);
        TestClient.command("bax entities");
        EntityInspectorScreen inspector = assertInstanceOf(EntityInspectorScreen.class, mc.screen);
        // The nearby list is only checked when ImGui started, because this test does not skip
        // itself on other machines.
        if (SchImGuiClient.isInitialized()) assertEquals(zombie, inspector.nearby.get(0));
        mc.setScreen(null);

        TestClient.location(GameType.SKYBLOCK, "mining_3", "Dwarven Mines");
        TestClient.command("bax hypixelapi");
        // The SkyBlock location sent just before makes hypixelapi report SkyBlock, with the island
        // "Dwarven Mines" mapped to DWARVEN_MINES.
        assertTrue(TestClient.chat().contains("[Bax] On Skyblock: true"));
        assertTrue(TestClient.chat().contains("[Bax] Island: DWARVEN_MINES"));

        TestClient.command("bax actionbar");
        assertTrue(TestClient.chat().contains("[Bax] Action bar dump enabled"));
        ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedGameMessage(Component.literal("\u00A7c100/100\u2764"), true);
        // With the dump on, an overlay game message is echoed into chat with its colour codes
        // written using &, so §c becomes &c.
        assertTrue(TestClient.chat().contains("[AB] &c100/100\u2764"));
        // Issued a second time so the dump does not stay on for later tests.
        TestClient.command("bax actionbar");
    }

    @Test
    void lavaFlipsSavesAndAppliesTranslucentLava() throws Exception {
        // The starting value is read because "lava" flips whatever state earlier tests or runs
        // left; every check below is relative to it.
        boolean before = BaxClient.config.fishing.translucentLava.enabled;
        TestClient.command("lava");
        assertEquals(!before, BaxClient.config.fishing.translucentLava.enabled);
        // If lava was off before, it is now on and lava uses the TRANSLUCENT layer; otherwise it
        // uses SOLID.
        assertEquals(before ? ChunkSectionLayer.SOLID : ChunkSectionLayer.TRANSLUCENT, ItemBlockRenderTypes.getRenderLayer(Fluids.LAVA));
        // The JSON is parsed instead of searched as text, because "enabled" appears in many
        // sections of the file.
        assertEquals(!before, JsonParser.parseString(configFile()).getAsJsonObject().getAsJsonObject("fishing")
                .getAsJsonObject("translucentLava").get("enabled").getAsBoolean());
        assertEquals("[Bax] Translucent lava " + (before ? "disabled" : "enabled"), TestClient.chat().get(0));
    }

    @Test
    void aWrongClientCommandShowsTheErrorAndAnUnknownOneGoesToTheServer() {
        TestClient.command("bax nope");
        // executeCommand returns false for "warp hub", so the client does not handle it and it
        // adds nothing to chat.
        assertFalse(ClientCommandInternals.executeCommand("warp hub"));
        assertNull(mc.screen);
        // "bax nope" fails at position 4, just after "bax ", and its error is the only chat line.
        assertEquals(List.of("Incorrect argument for command at position 4: bax <--[HERE]"), TestClient.chat());
    }
}
