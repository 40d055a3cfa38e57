/*
 * Tests NpcCollector and NpcDatabaseBuilder around the positions file bax-npc-positions.json in
 * the config folder. Once enabled, the collector turns armor-stand name tags into found NPCs,
 * reports each in chat and saves its position; hand-added NPCs are refused when the same name
 * already sits near that spot on the same island; the builder turns the saved file into database
 * lines in bax-npc-generated.txt. The files stay on disk between tests, so one test's writes are
 * seen by the next, and tearDown disables the collector so it does not stay on.
 */
package brinerix.bax.features.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;
import net.hypixel.data.type.GameType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.decoration.ArmorStand;

import brinerix.bax.TestClient;
import brinerix.bax.features.debug.NpcDatabaseBuilder;

class NpcCollectionTest {
    private static final Path POSITIONS = FabricLoader.getInstance().getConfigDir().resolve("bax-npc-positions.json");
    private static final Path GENERATED = FabricLoader.getInstance().getConfigDir().resolve("bax-npc-generated.txt");
    private Minecraft mc;

    @BeforeEach
    void setUp() {
        mc = TestClient.start();
        TestClient.location(GameType.SKYBLOCK, "mining_3", "Dwarven Mines");
    }

    @AfterEach
    void tearDown() {
        NpcCollector.setEnabled(false);
    }

    /**
     * Adds an armor stand with a literal custom name at the given position to the client level.
     */
    private ArmorStand nameTag(String name, double x, double y, double z) {
        ArmorStand stand = new ArmorStand();
        stand.setCustomName(Component.literal(name));
        stand.setPos(x, y, z);
        mc.level.addEntity(stand);
        return stand;
    }

    @Test
    void collectorRecordsKnownNamesOnceAndDrawsItsPanelAndWaypoints() throws Exception {
        nameTag("\u00A7eFETCHUR", 85.5, 229.0, -118.5);
        nameTag("Goblin", 80, 229, -118);
        TestClient.tick(20);
        // With the collector off, no chat message appears even for a known name.
        assertTrue(TestClient.chat().isEmpty());

        NpcCollector.setEnabled(true);
        TestClient.tick(20);
        nameTag("Fetchur", 87, 229, -118.5);
        TestClient.tick(20);
        // Only Fetchur is reported, though its tag was added before enabling, in capitals and with
        // a colour code; y 229 is saved as 227.0, two below, and the second tag 1.5 blocks away
        // adds no message.
        assertEquals(List.of("[Bax] Found Fetchur at 85.5, 227.0, -118.5"), TestClient.chat());
        JsonObject saved = JsonParser.parseString(Files.readString(POSITIONS)).getAsJsonObject();
        assertEquals("Dwarven Mines", saved.getAsJsonObject("Fetchur").get("island").getAsString());
        assertEquals(227.0, saved.getAsJsonObject("Fetchur").get("y").getAsDouble());

        nameTag("Fetchur", 95, 229, -118.5);
        TestClient.tick(20);
        // A tag 9.5 blocks from the first one is kept as a second position, so the entry under
        // Fetchur becomes an array of two.
        assertEquals(2, JsonParser.parseString(Files.readString(POSITIONS)).getAsJsonObject().getAsJsonArray("Fetchur").size());

        List<Object> hud = TestClient.hud().drawn;
        // The panel counts 2 area NPCs not yet found and lists Puzzler at y 43, 11 below the count
        // at 32; Banker must get no waypoint label.
        assertTrue(hud.contains(new GuiGraphics.Text("Unfound in DB: 2", 10, 32, 0xFFCCCCCC)), hud.toString());
        assertTrue(hud.contains(new GuiGraphics.Text("- Puzzler", 10, 43, 0xFF888888)));
        List<String> labels = TestClient.world().stream().filter(MultiBufferSource.Label.class::isInstance)
                .map(o -> ((MultiBufferSource.Label) o).text()).toList();
        assertTrue(labels.containsAll(List.of("Puzzler", "Emissary Carlton", "Fetchur")) && !labels.contains("Banker"), labels.toString());
    }

    @Test
    void npcAtThePlayerIsFoundAndAddedByHand() throws Exception {
        // Only Bruuh counts: the number tag and CLICK are skipped and Far at x 9, z 9 is too far;
        // Bruuh's tag at y 72 gives y 70, without colour.
        nameTag("12,345", 1, 71, 1);
        nameTag("CLICK", 0.5, 70, 0.5);
        nameTag("\u00A7aBruuh", 2, 72, 2);
        nameTag("Far", 9, 72, 9);
        NpcCollector.FoundNpc npc = NpcCollector.findNpcAtPlayer();
        assertEquals(new NpcCollector.FoundNpc("Bruuh", 2, 70, 2), npc);

        NpcCollector.addManualNpc(npc.name(), 2.04, 70, 2, "Hub");
        // On Hub this spot is about 1.4 blocks from (2.04, 70, 2) and is refused, while the same
        // spot on Garden is added, so the duplicate check is per island.
        NpcCollector.addManualNpc("Bruuh", 3, 70, 3, "Hub");
        NpcCollector.addManualNpc("Bruuh", 3, 70, 3, "Garden");
        assertEquals(List.of("[Bax] Added Bruuh at 2.0, 70.0, 2.0 (Hub)", "[Bax] Bruuh already exists near that position",
                "[Bax] Added Bruuh at 3.0, 70.0, 3.0 (Garden)"), TestClient.chat());

        mc.player = null;
        // Without a player the lookup gives null rather than throwing.
        assertNull(NpcCollector.findNpcAtPlayer());
    }

    @Test
    void aNewCollectorReloadsTheSavedPositions() throws Exception {
        // Keeps whatever earlier tests left in the positions file and adds Zog on The Park.
        JsonObject root = JsonParser.parseString(Files.exists(POSITIONS) ? Files.readString(POSITIONS) : "{}").getAsJsonObject();
        root.add("Zog", JsonParser.parseString("{\"x\": 10.0, \"y\": 70.0, \"z\": 10.0, \"island\": \"The Park\"}"));
        Files.writeString(POSITIONS, root.toString());
        // The new instance is discarded; Zog one block away is refused only if building it loaded
        // the file into the state that the static addManualNpc uses.
        new NpcCollector();
        NpcCollector.addManualNpc("Zog", 11, 70, 10, "The Park");
        assertEquals(List.of("[Bax] Zog already exists near that position"), TestClient.chat());
    }

    @Test
    void builderTurnsPositionsIntoDatabaseLinesAndReportsBadInput() throws Exception {
        // Fetchur is a single object and Tony an array of one, so both shapes of an entry are
        // read.
        Files.writeString(POSITIONS, "{\"Fetchur\": {\"x\": 85.54, \"y\": 227.0, \"z\": -118.5, \"island\": \"Dwarven Mines\"},"
                + " \"Tony\": [{\"x\": 1, \"y\": 2, \"z\": 3, \"island\": \"Kuudra\"}]}");
        NpcDatabaseBuilder.generate();
        String out = Files.readString(GENERATED);
        // Each island gets a header comment and tab-indented lines, and x 85.54 is written as
        // 85.5; Dwarven Mines gives dwarven(...) while Kuudra gives hub(...).
        assertTrue(out.contains("// --- Dwarven Mines ---\n\t\tdwarven(\"Fetchur\", 85.5, 227.0, -118.5, \"NPC\");\n"), out);
        assertTrue(out.contains("// --- Kuudra ---\n\t\thub(\"Tony\", 1.0, 2.0, 3.0, \"NPC\");\n"), out);
        assertEquals("[Bax] Generated 2 entries to bax-npc-generated.txt", TestClient.chat().get(0));

        // An entry with only x must make generation fail with a chat message rather than an
        // exception thrown to the caller.
        Files.writeString(POSITIONS, "{\"Tony\": {\"x\": 1}}");
        NpcDatabaseBuilder.generate();
        assertTrue(TestClient.chat().get(1).startsWith("[Bax] Failed to generate: "));
        // Once the file is deleted, generate says no positions file exists; later tests reading
        // POSITIONS start without it.
        Files.delete(POSITIONS);
        NpcDatabaseBuilder.generate();
        assertEquals("[Bax] No NPC positions file found", TestClient.chat().get(2));
    }
}
