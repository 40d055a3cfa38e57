/*
 * Keeps the shard automation's settings as a single shared instance, read from and written to
 * bax/shards.json in the Fabric config directory with Gson. init loads the file once; until then
 * get returns null, and callers must handle that case.
 */
package brinerix.bax.features.mining.shards;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import brinerix.bax.Bax;

public class ShardFusionConfig {

    private static final Path         CONFIG_PATH = FabricLoader.getInstance()
        .getConfigDir().resolve("bax").resolve("shards.json");
    private static final Gson         GSON        = new GsonBuilder()
        .setPrettyPrinting().create();
    private static       ShardFusionConfig instance;

    /**
     * Empty means unset; isConfigured requires all three names, since an empty name would match
     * any item in a substring search.
     */
    public String  shard1Name  = "";
    public String  shard2Name  = "";
    public String  outcomeName = "";
    public int     stopKeybind = -1;
    /**
     * Base delay before each action; the automation raises it to at least 15 ms and adds jitter.
     */
    public int     actionDelayMs = 500;

    public static ShardFusionConfig get() { return instance; }

    public static ShardFusionConfig init() {
        // Later calls return the first loaded instance without reading the file again.
        if (instance != null) return instance;
        instance = load();
        return instance;
    }

    public static boolean isConfigured() {
        return instance != null
            && !instance.shard1Name.isEmpty()
            && !instance.shard2Name.isEmpty()
            && !instance.outcomeName.isEmpty();
    }

    /**
     * A missing file, a read or parse error, or JSON that parses to null all give a default
     * instance.
     */
    private static ShardFusionConfig load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                ShardFusionConfig cfg = GSON.fromJson(json, ShardFusionConfig.class);
                if (cfg != null) return cfg;
            }
        } catch (Exception e) {
            Bax.LOGGER.warn("shards config load fail: {}", e.getMessage());
        }
        return new ShardFusionConfig();
    }

    public void save() {
        try {
            // Creates the bax directory first so that the first save can succeed.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(this));
        } catch (Exception e) {
            Bax.LOGGER.warn("shards config save fail: {}", e.getMessage());
        }
    }
}
