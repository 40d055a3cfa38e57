/*
 * Loads the highlight settings from a JSON file under the Fabric config directory, keeps them in
 * one static instance, and writes them back when save() is called. init() parses the file with
 * Gson only on its first call and returns that same object on every later call, while get() just
 * reads the static field. A missing, unreadable or unparsable file gives default settings with an
 * empty names list, and failures to read or write are logged rather than thrown.
 */
package brinerix.bax.features.highlight;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import brinerix.bax.Bax;

/**
 * JSON-backed highlight settings at config/bax/highlight.json: the names of the entities that
 * EntityGlowManager makes glow. get() returns null until init() has run.
 */
public class HighlightConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
        .getConfigDir().resolve("bax").resolve("highlight.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static HighlightConfig instance;

    /** Matched case-insensitively against entity names without colour codes. */
    public List<String> names = new ArrayList<>();

    public static HighlightConfig get() { return instance; }

    public static HighlightConfig init() {
        if (instance != null) return instance;
        instance = load();
        return instance;
    }

    private static HighlightConfig load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                // Gson's fromJson gives null for an empty file, and the null check below sends
                // that case to the defaults too.
                HighlightConfig cfg = GSON.fromJson(Files.readString(CONFIG_PATH), HighlightConfig.class);
                if (cfg != null) return cfg;
            }
        } catch (Exception e) {
            Bax.LOGGER.warn("highlight config load fail: {}", e.getMessage());
        }
        return new HighlightConfig();
    }

    public void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(this));
        } catch (Exception e) {
            Bax.LOGGER.warn("highlight config save fail: {}", e.getMessage());
        }
    }
}
