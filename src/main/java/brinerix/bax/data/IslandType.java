/*
 * Resolves area names into a fixed set of island constants through a case-insensitive table built
 * once when the enum loads. Callers pass a raw name to fromAreaName, which returns the matching
 * constant, or UNKNOWN when the name is null or matches no entry.
 */
package brinerix.bax.data;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum IslandType {
    PRIVATE_ISLAND("Private Island"),
    GARDEN("Garden"),
    HUB("Hub"),
    FARMING_ISLANDS("The Farming Islands"),
    THE_PARK("The Park"),
    SPIDERS_DEN("Spider's Den"),
    THE_END("The End"),
    CRIMSON_ISLE("Crimson Isle"),
    GOLD_MINE("Gold Mine"),
    DEEP_CAVERNS("Deep Caverns"),
    DWARVEN_MINES("Dwarven Mines"),
    CRYSTAL_HOLLOWS("Crystal Hollows"),
    GLACITE_TUNNELS("Glacite Tunnels"),
    MINESHAFT("Mineshaft"),
    JERRYS_WORKSHOP("Jerry's Workshop"),
    DUNGEON_HUB("Dungeon Hub"),
    CATACOMBS("Catacombs"),
    THE_RIFT("The Rift"),
    BACKWATER_BAYOU("Backwater Bayou"),
    GALATEA("Galatea"),
    KUUDRA("Kuudra"),
    UNKNOWN("Unknown");

    private final String displayName;

    /**
     * Keyed by each constant's lowercased display name, so the string "Unknown" also resolves to
     * UNKNOWN; a second constant with the same display name would replace the first here.
     */
    private static final Map<String, IslandType> LOOKUP = new HashMap<>();

    static {
        for (IslandType type : values()) {
            LOOKUP.put(type.displayName.toLowerCase(), type);
        }
    }

    IslandType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Trims and lowercases before the lookup, so " the park " becomes "the park" and returns
     * THE_PARK.
     */
    public static IslandType fromAreaName(String name) {
        if (name == null) return UNKNOWN;
        return LOOKUP.getOrDefault(name.trim().toLowerCase(), UNKNOWN);
    }
}
