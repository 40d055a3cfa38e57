/*
 * Counts how often each storage page is opened and persists the counts as JSON in the config
 * directory. Counts live in one static map keyed by page type name and index. loadIfNeeded should
 * run before the first recordAccess, because loaded values replace any in-memory count with the
 * same key. getMaxCount and getNormalizedScore turn raw counts into a 0..1 score relative to the
 * busiest page in a set. clear saves first, then empties the map and resets the loaded flag so the
 * next loadIfNeeded reads the file again.
 */
package brinerix.bax.features.screen.storage;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import brinerix.bax.Bax;

@Environment(EnvType.CLIENT)
public class FrequencyTracker {

    private static final Path SAVE_PATH = FabricLoader.getInstance().getConfigDir().resolve("bax-storage-frequency.json");
    private static final Map<String, Integer> counts = new HashMap<>();
    /**
     * Guards loadIfNeeded so the file is read at most once until clear resets it.
     */
    private static boolean loaded = false;

    public static void recordAccess(StoragePageId id) {
        String key = pageKey(id);
        // Starts a new page at 1 and adds 1 to an existing count, so the third open gives 3.
        counts.merge(key, 1, Integer::sum);
    }

    public static int getCount(StoragePageId id) {
        return counts.getOrDefault(pageKey(id), 0);
    }

    /**
     * Returns 0 for an empty list or when no listed page has been opened.
     */
    public static int getMaxCount(List<StoragePageId> pages) {
        int max = 0;
        for (StoragePageId id : pages) {
            int c = getCount(id);
            if (c > max) max = c;
        }
        return max;
    }

    /**
     * Scores a count of 3 against a max of 12 as 0.25. A non-positive max returns 0 instead of
     * dividing by zero.
     */
    public static float getNormalizedScore(StoragePageId id, int maxCount) {
        if (maxCount <= 0) return 0.0f;
        return (float) getCount(id) / maxCount;
    }

    public static void loadIfNeeded() {
        if (loaded) return;
        // The flag is set before reading, so a missing or unreadable file is not retried on later
        // calls.
        loaded = true;
        if (!Files.exists(SAVE_PATH)) return;

        try {
            String json = Files.readString(SAVE_PATH);
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                try {
                    // A non-numeric value skips only that entry; the rest still load.
                    counts.put(entry.getKey(), entry.getValue().getAsInt());
                } catch (Exception ignored) {}
            }
        } catch (Exception e) {
            Bax.LOGGER.error("[FrequencyTracker] Failed to load", e);
        }
    }

    public static void saveToDisk() {
        // With nothing counted, the existing file is left untouched rather than replaced with an
        // empty object.
        if (counts.isEmpty()) return;
        try {
            JsonObject root = new JsonObject();
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                root.addProperty(entry.getKey(), entry.getValue());
            }
            Files.createDirectories(SAVE_PATH.getParent());
            Files.writeString(SAVE_PATH, new GsonBuilder().setPrettyPrinting().create().toJson(root));
        } catch (Exception e) {
            Bax.LOGGER.error("[FrequencyTracker] Failed to save", e);
        }
    }

    public static void clear() {
        saveToDisk();
        counts.clear();
        loaded = false;
    }

    private static String pageKey(StoragePageId id) {
        // Builds keys such as "X:2" for a page whose type constant is X and whose index is 2.
        return id.type().name() + ":" + id.index();
    }
}
