/*
 * Turns a JSON file of recorded NPC positions into ready-to-paste source lines grouped by island,
 * writes them to a text file, and reports the count in chat and the log. generate reads the input,
 * whose top-level keys are NPC names and whose values are one position object or an array of them,
 * and hands each object to addEntry. addEntry formats a line and appends it to that island's
 * bucket. Any parse or field error aborts the whole run inside generate's catch, so the output
 * file is only written when every entry formats.
 */
package brinerix.bax.features.debug;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import brinerix.bax.Bax;
import brinerix.bax.module.BaxModule;
import brinerix.bax.utils.ChatUtils;

@BaxModule("NPC Database Builder")
@Environment(EnvType.CLIENT)
public class NpcDatabaseBuilder {
    /**
     * Both files sit in the loader's config directory; the output is overwritten on every
     * successful run.
     */
    private static final Path INPUT_PATH = FabricLoader.getInstance().getConfigDir().resolve("bax-npc-positions.json");
    private static final Path OUTPUT_PATH = FabricLoader.getInstance().getConfigDir().resolve("bax-npc-generated.txt");

    /**
     * Maps display-style island names to the method name written at the start of each generated
     * line.
     */
    private static final Map<String, String> ISLAND_TO_METHOD = Map.ofEntries(
        Map.entry("Hub", "hub"),
        Map.entry("The Park", "park"),
        Map.entry("Spider's Den", "spider"),
        Map.entry("The End", "end"),
        Map.entry("Gold Mine", "gold"),
        Map.entry("Deep Caverns", "deep"),
        Map.entry("Dwarven Mines", "dwarven"),
        Map.entry("Crystal Hollows", "ch"),
        Map.entry("Dungeon Hub", "dungeonHub"),
        Map.entry("The Farming Islands", "barn"),
        Map.entry("Crimson Isle", "crimson"),
        Map.entry("Jerry's Workshop", "jerry"),
        Map.entry("The Rift", "rift"),
        Map.entry("Garden", "garden"),
        Map.entry("Glacite Tunnels", "glacite"),
        Map.entry("Galatea", "galatea"),
        Map.entry("Backwater Bayou", "bayou")
    );

    public static void generate() {
        if (!Files.exists(INPUT_PATH)) {
            ChatUtils.modMessage("§cNo NPC positions file found");
            return;
        }

        try {
            String json = Files.readString(INPUT_PATH);
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();

            // A TreeMap keeps islands alphabetical in the output; entries within an island keep
            // the order in which the JSON was read.
            Map<String, List<String>> byIsland = new TreeMap<>();

            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                String name = entry.getKey();
                JsonElement value = entry.getValue();

                // Values that are neither an array nor an object, such as a bare number, are
                // skipped without a message.
                if (value.isJsonArray()) {
                    for (JsonElement elem : value.getAsJsonArray()) {
                        addEntry(byIsland, name, elem.getAsJsonObject());
                    }
                } else if (value.isJsonObject()) {
                    addEntry(byIsland, name, value.getAsJsonObject());
                }
            }

            StringBuilder sb = new StringBuilder();
            sb.append("// Generated NPC Database entries\n");
            sb.append("// Paste into NpcDatabase.java static block\n\n");

            for (Map.Entry<String, List<String>> islandEntry : byIsland.entrySet()) {
                sb.append("// --- ").append(islandEntry.getKey()).append(" ---\n");
                for (String line : islandEntry.getValue()) {
                    sb.append(line).append("\n");
                }
                sb.append("\n");
            }

            Files.writeString(OUTPUT_PATH, sb.toString());

            // Counts formatted lines across all islands, so an NPC with three recorded positions
            // adds three.
            int total = byIsland.values().stream().mapToInt(List::size).sum();
            ChatUtils.modMessage(String.format("§aGenerated %d entries to %s", total, OUTPUT_PATH.getFileName()));
            Bax.LOGGER.info("[NpcDatabaseBuilder] Generated {} entries to {}", total, OUTPUT_PATH);

        } catch (Exception e) {
            ChatUtils.modMessage("§cFailed to generate: " + e.getMessage());
            Bax.LOGGER.error("[NpcDatabaseBuilder] Failed to generate", e);
        }
    }

    private static void addEntry(Map<String, List<String>> byIsland, String name, JsonObject obj) {
        // A missing field makes get return null and the call that follows throw, which ends the
        // run in generate.
        String island = obj.get("island").getAsString();
        double x = obj.get("x").getAsDouble();
        double y = obj.get("y").getAsDouble();
        double z = obj.get("z").getAsDouble();

        // Islands absent from the map still get their own header group, but their lines use the
        // "hub" method.
        String method = ISLAND_TO_METHOD.getOrDefault(island, "hub");
        // Locale.US keeps '.' as the decimal separator. For example, method "hub", name "Banker"
        // and x 12.34 give hub("Banker", 12.3, ...), with one decimal and rounding.
        String line = String.format(Locale.US, "\t\t%s(\"%s\", %.1f, %.1f, %.1f, \"NPC\");", method, name, x, y, z);

        byIsland.computeIfAbsent(island, k -> new ArrayList<>()).add(line);
    }
}
