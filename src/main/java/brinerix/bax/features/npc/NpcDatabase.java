/*
 * Holds a static list of NPC entries that the class's static initializer fills once, and getAll
 * hands it out read-only. Each per-island helper fixes the island display name and forwards to
 * add. add builds an NpcData with the arguments reordered so that the name comes first. Entries
 * keep the order of the calls, which is the order an unfiltered search shows.
 */
package brinerix.bax.features.npc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Known NPC positions. The static block takes the lines that NpcDatabaseBuilder writes to
 * bax-npc-generated.txt, one helper per island; the entries shipped here are a small sample.
 */
public final class NpcDatabase {
    /**
     * Only this class adds to the list, and only during class initialization; after that it is
     * read through the unmodifiable view from getAll.
     */
    private static final List<NpcData> ALL = new ArrayList<>();

    static {
		// Each call adds one entry; for example, hub("Banker", ...) stores an NpcData named Banker
		// on island Hub at the given coordinates.
		hub("Banker", -24.5, 71.0, -57.5, "NPC");
		hub("Auction Master", -45.5, 73.0, -90.5, "NPC");
		hub("Builder", -7.5, 70.0, -20.5, "NPC");
		hub("Farm Merchant", 23.5, 70.0, -39.5, "NPC");
		gold("Lazy Miner", -15.5, 6.0, -312.5, "NPC");
		dwarven("Fetchur", 85.5, 227.0, -118.5, "NPC");
		dwarven("Puzzler", 181.5, 195.0, 135.5, "NPC");
		dwarven("Emissary Carlton", 128.5, 200.0, 140.5, "NPC");
    }

    private NpcDatabase() {}

    public static List<NpcData> getAll() {
        // The unmodifiable view reflects the backing list, so callers can read the entries but
        // cannot add or remove any.
        return Collections.unmodifiableList(ALL);
    }

    /**
     * Takes the island first, unlike NpcData and the helpers; the record constructor receives the
     * name before the island.
     */
    private static void add(String island, String name, double x, double y, double z, String category) {
        ALL.add(new NpcData(name, island, x, y, z, category));
    }

    /**
     * Each helper differs from the others only in the fixed island string it passes to add.
     */
    private static void hub(String name, double x, double y, double z, String category) { add("Hub", name, x, y, z, category); }
    private static void park(String name, double x, double y, double z, String category) { add("The Park", name, x, y, z, category); }
    private static void spider(String name, double x, double y, double z, String category) { add("Spider's Den", name, x, y, z, category); }
    private static void end(String name, double x, double y, double z, String category) { add("The End", name, x, y, z, category); }
    private static void gold(String name, double x, double y, double z, String category) { add("Gold Mine", name, x, y, z, category); }
    private static void deep(String name, double x, double y, double z, String category) { add("Deep Caverns", name, x, y, z, category); }
    private static void dwarven(String name, double x, double y, double z, String category) { add("Dwarven Mines", name, x, y, z, category); }
    private static void ch(String name, double x, double y, double z, String category) { add("Crystal Hollows", name, x, y, z, category); }
    private static void dungeonHub(String name, double x, double y, double z, String category) { add("Dungeon Hub", name, x, y, z, category); }
    private static void barn(String name, double x, double y, double z, String category) { add("The Farming Islands", name, x, y, z, category); }
    private static void crimson(String name, double x, double y, double z, String category) { add("Crimson Isle", name, x, y, z, category); }
    private static void jerry(String name, double x, double y, double z, String category) { add("Jerry's Workshop", name, x, y, z, category); }
    private static void rift(String name, double x, double y, double z, String category) { add("The Rift", name, x, y, z, category); }
    private static void garden(String name, double x, double y, double z, String category) { add("Garden", name, x, y, z, category); }
    private static void glacite(String name, double x, double y, double z, String category) { add("Glacite Tunnels", name, x, y, z, category); }
    private static void galatea(String name, double x, double y, double z, String category) { add("Galatea", name, x, y, z, category); }
    private static void bayou(String name, double x, double y, double z, String category) { add("Backwater Bayou", name, x, y, z, category); }
}
