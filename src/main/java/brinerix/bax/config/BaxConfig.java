/*
 * Defines the mod's settings as a tree of public fields grouped into nested section classes, and
 * reads and writes the whole tree as one pretty-printed JSON file with Gson. load() is called at
 * start by the client entrypoint. save() rewrites the entire file, and the config screen calls it
 * after every edited value. Failures on either side are only logged: a bad file leaves the
 * defaults in memory, and a failed write keeps the edited values in memory.
 */
package brinerix.bax.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import brinerix.bax.Bax;

/**
 * The mod's settings, JSON-backed at config/bax/config.json. Loaded once at start; a missing or
 * unreadable file gives the defaults.
 */
public class BaxConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
        .getConfigDir().resolve("bax").resolve("config.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean isDev = false;
    public General general = new General();
    public Combat combat = new Combat();
    public Mining mining = new Mining();
    public Fishing fishing = new Fishing();
    public StatusBars statusBars = new StatusBars();
    public Misc misc = new Misc();
    public Dev dev = new Dev();
    /** HUD element positions in GUI pixels, by element id. */
    public Map<String, HudPosition> hudPositions = new HashMap<>();

    public static class General {
        /**
         * Packed as 0xRRGGBB with no alpha; the config screen edits every int field whose name
         * ends in Color as a colour this way.
         */
        public int accentColor = 0x4493F8;
    }

    public static class Combat {
        public MobHighlight mobHighlight = new MobHighlight();

        public static class MobHighlight {
            public boolean enabled = false;
            /**
             * Edited with the config screen's list editor; entries added there are trimmed and
             * never blank.
             */
            public List<String> trackedMobs = new ArrayList<>();
        }
    }

    public static class Mining {
        public CorpseHighlight corpseHighlight = new CorpseHighlight();

        public static class CorpseHighlight {
            public boolean enabled = false;
            public boolean hideOpened = true;
            public boolean showTracers = false;
            public int lapisColor = 0x3366CC;
            public int tungstenColor = 0xAAAAAA;
            public int umberColor = 0xB5651D;
            public int vanguardColor = 0x55FFFF;
        }
    }

    public static class Fishing {
        public TranslucentLava translucentLava = new TranslucentLava();

        public static class TranslucentLava {
            public boolean enabled = false;
        }
    }

    public static class StatusBars {
        public Bar healthBar = new Bar();
        public Bar manaBar = new Bar();

        public static class Bar {
            public boolean enabled = false;
        }
    }

    public static class Misc {
        public HideActionBarElements hideActionBarElements = new HideActionBarElements();
        public Viewmodel viewmodel = new Viewmodel();

        public static class HideActionBarElements {
            public boolean hideHealth = false;
            public boolean hideMana = false;
            public boolean hideOverflowMana = false;
            public boolean hideDefense = false;
            public boolean hideTrueDefense = false;
        }

        /** Defaults match ViewmodelScreen.resetAll. */
        public static class Viewmodel {
            public boolean enabled = false;
            public float size = 1f;
            public float x = 0f;
            public float y = 0f;
            public float z = 0f;
            public float yaw = 0f;
            public float pitch = 0f;
            public float roll = 0f;
            public boolean ignoreHaste = false;
            public int speed = 6;
            public boolean noSwing = false;
            public boolean noEquipReset = false;
            public boolean disableReSwing = true;
        }
    }

    public static class Dev {
        public boolean entityScanner = false;
        public boolean locationDisplay = false;
        public boolean performanceOverlay = false;
    }

    public static class HudPosition {
        /**
         * The default for a new HudPosition is 4 pixels from the left and 4 from the top.
         */
        public int x = 4;
        public int y = 4;
    }

    public static BaxConfig load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                // Gson builds the object through the no-argument constructor, so keys missing from
                // the file keep the defaults set above.
                BaxConfig cfg = GSON.fromJson(Files.readString(CONFIG_PATH), BaxConfig.class);
                // Gson returns null for empty input, so an empty file also gives the defaults.
                if (cfg != null) return cfg;
            }
        } catch (Exception e) {
            // Only the message is logged; the defaults below are used instead of failing start-up.
            Bax.LOGGER.warn("config load fail: {}", e.getMessage());
        }
        return new BaxConfig();
    }

    public void save() {
        try {
            // Creates the bax folder on first save so the write does not fail when it is missing.
            Files.createDirectories(CONFIG_PATH.getParent());
            // Serialises this whole object, so every section is rewritten even if only one value
            // changed.
            Files.writeString(CONFIG_PATH, GSON.toJson(this));
        } catch (Exception e) {
            Bax.LOGGER.warn("config save fail: {}", e.getMessage());
        }
    }
}
