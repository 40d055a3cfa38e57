/*
 * Records where named NPCs stand on each island and keeps those positions in a JSON file in the
 * Fabric config directory. While enabled, onTick scans loaded entities whose cleaned name is in a
 * known-name set, built from a hard-coded list plus NpcDatabase entries. It rounds each match's
 * position and adds it unless an entry on the same island lies within 3 blocks, then saves.
 * onWorldRender and onHudRender read the shared static found map alongside NpcDatabase to draw
 * orange boxes and a HUD list for database NPCs with no nearby found entry, and green boxes for
 * found ones. findNpcAtPlayer and addManualNpc let entries be added by hand.
 */
package brinerix.bax.features.npc;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;

import brinerix.bax.Bax;
import brinerix.bax.data.HypixelData;
import brinerix.bax.data.IslandType;
import brinerix.bax.event.HandleEvent;
import brinerix.bax.event.types.BaxTickEvent;
import brinerix.bax.event.types.HudRenderEvent;
import brinerix.bax.event.types.WorldRenderEvent;
import brinerix.bax.module.BaxModule;
import brinerix.bax.utils.ChatUtils;
import brinerix.bax.utils.EntityUtils;
import brinerix.bax.utils.StringUtils;
import brinerix.bax.utils.render.World3DRenderer;

@BaxModule("NPC Collector")
@Environment(EnvType.CLIENT)
public class NpcCollector {
    private static final Minecraft client = Minecraft.getInstance();
    /**
     * load reads this file and save rewrites all of it, so the file always mirrors the whole found
     * map after any save.
     */
    private static final Path SAVE_PATH = FabricLoader.getInstance().getConfigDir().resolve("bax-npc-positions.json");
    
    /**
     * Two positions under the same name and island closer than this Euclidean distance count as
     * one. For example, 2.9 blocks apart is a duplicate, while exactly 3.0 is not, because the
     * test is strict.
     */
    private static final double DUPLICATE_DISTANCE = 3.0;
    /**
     * ARGB colour with full alpha, used for database NPCs that have no found position near them
     * yet.
     */
    private static final int WAYPOINT_COLOR = 0xFFFF8800;
    
    /**
     * HUD colours are ARGB. The 0xA0 alpha makes the background panel translucent, and the text
     * colours are opaque.
     */
    private static final int HUD_BG = 0xA0101018;
    private static final int HUD_HEADER = 0xFFFF8800;
    private static final int HUD_FOUND = 0xFF32CD32;
    private static final int HUD_TEXT = 0xFFCCCCCC;
    private static final int HUD_MUTED = 0xFF888888;
    private static final int FOUND_BOX_COLOR = 0xFF32CD32;
    
    /**
     * A single flag shared by all instances that gates onTick, onWorldRender and onHudRender.
     * isEnabled and isCollecting both return it.
     */
    private static boolean enabled = false;
    /**
     * Keyed by display name, with each list holding positions across all islands. LinkedHashMap
     * keeps names in first-added order, which is the order save writes them and the render loops
     * visit them.
     */
    private static final Map<String, List<NpcPosition>> found = new LinkedHashMap<>();
    /**
     * Holds lowercase names only. onTick records an entity only when its lowercased cleaned name
     * is in this set.
     */
    private static final Set<String> KNOWN_NPC_NAMES = new HashSet<>();
    /**
     * Maps a lowercase name to the casing most recently passed to addName, so a later addName with
     * different casing replaces the earlier one.
     */
    private static final Map<String, String> DISPLAY_NAMES = new HashMap<>();
    
    static {
        // initWikiNames runs before the database loop. A database name that differs only in case
        // therefore overwrites the hard-coded casing in DISPLAY_NAMES.
        initWikiNames();
        for (NpcData npc : NpcDatabase.getAll()) {
            addName(npc.name());
        }
    }
    
    /**
     * One stored sighting. Coordinates are rounded to one decimal before storing, and island is a
     * display-name string compared with equals.
     */
    @Environment(EnvType.CLIENT)
    record NpcPosition(double x, double y, double z, String island) {
        double distanceTo(double ox, double oy, double oz) {
            double dx = x - ox, dy = y - oy, dz = z - oz;
            return Math.sqrt(dx * dx + dy * dy + dz * dz);
        }
    }
    
    /**
     * found is static, so each construction merges the file into it, replacing the list for every
     * name present in the file.
     */
    public NpcCollector() { load(); }
    public static boolean isEnabled() { return enabled; }
    public static boolean isCollecting() { return enabled; }
    public static void setEnabled(boolean value) { enabled = value; }

    /**
     * Result of findNpcAtPlayer. Its coordinates are not rounded, and armor stands already carry
     * the 2-block offset.
     */
    @Environment(EnvType.CLIENT)
    public record FoundNpc(String name, double x, double y, double z) {}

    /**
     * Returns the nearest entity around the player with a usable name, or null when there is no
     * player, no level, or no candidate.
     */
    public static FoundNpc findNpcAtPlayer() {
        if (client.player == null || client.level == null) return null;

        double px = client.player.getX();
        double py = client.player.getY();
        double pz = client.player.getZ();

        // The box reaches 3 blocks sideways, 2 below and 3 above the player's feet, and
        // getEntities leaves out the player passed as the first argument.
        AABB searchBox = new AABB(px - 3, py - 2, pz - 3, px + 3, py + 3, pz + 3);

        Entity closestEntity = null;
        String closestName = null;
        // Starting from MAX_VALUE means the first candidate always becomes the closest.
        double closestDist = Double.MAX_VALUE;

        for (Entity entity : client.level.getEntities(client.player, searchBox)) {
            String rawName = EntityUtils.getEntityName(entity);
            if (rawName == null || rawName.isEmpty()) continue;

            String cleanName = StringUtils.noColorCodes(rawName).trim();
            // Skips names made only of digits, commas, periods, "!", "?" or "§" (for example
            // "1,234" or "!!!"), and the label "CLICK" in any case.
            if (cleanName.isEmpty() || cleanName.matches("[\\d,.!?§]+") || cleanName.equalsIgnoreCase("CLICK")) continue;

            double dist = entity.distanceTo(client.player);
            // The comparison is strict, so on a tie the entity met first in iteration is kept.
            if (dist < closestDist) {
                closestDist = dist;
                closestEntity = entity;
                closestName = cleanName;
            }
        }

        if (closestEntity == null) return null;

        double x = closestEntity.getX();
        // Armor stands are lowered by 2.0, the same offset onTick applies, so manual and automatic
        // positions line up. For example, a stand at y 72.5 is reported at 70.5.
        double y = (closestEntity instanceof ArmorStand)
                ? closestEntity.getY() - 2.0
                : closestEntity.getY();
        double z = closestEntity.getZ();

        return new FoundNpc(closestName, x, y, z);
    }

    /**
     * Adds one position by hand with the same rounding and duplicate rule as onTick. It reports
     * the outcome in chat and also makes the name known, so later scans track it automatically.
     */
    public static void addManualNpc(String name, double x, double y, double z, String island) {
        // The on-screen casing is stored under the canonical spelling, as onTick does.
        name = DISPLAY_NAMES.getOrDefault(name.toLowerCase(), name);
        // Runden auf eine Nachkommastelle
        double rx = Math.round(x * 10.0) / 10.0;
        // Each axis is rounded via x10 and Math.round. For example, 12.34 becomes 123.4, which
        // rounds to 123 and gives 12.3. Math.round rounds halves upward, so -0.05 becomes 0.0.
        double ry = Math.round(y * 10.0) / 10.0;
        double rz = Math.round(z * 10.0) / 10.0;

        // Duplikatsprüfung wie im Hintergrund
        List<NpcPosition> positions = found.computeIfAbsent(name, k -> new ArrayList<>());
        // Islands are compared as exact strings, so a nearby position stored under another island
        // name does not block the add.
        for (NpcPosition existing : positions) {
            if (existing.island().equals(island) && existing.distanceTo(rx, ry, rz) < DUPLICATE_DISTANCE) {
                ChatUtils.modMessage("§c" + name + " already exists near that position");
                return;
            }
        }

        positions.add(new NpcPosition(rx, ry, rz, island));
        // For a previously unknown name, the casing typed here becomes its display casing.
        addName(name);
        // Every successful manual add rewrites the whole file at once.
        save();
        ChatUtils.modMessage(String.format("§aAdded %s at %.1f, %.1f, %.1f (%s)", name, rx, ry, rz, island));
    }

    /**
     * Collects known NPC positions while enabled and saves at most once per scan.
     */
    @HandleEvent(onlyOnSkyblock = true)
    public void onTick(BaxTickEvent event) {
        // Work happens only on ticks where event.isMod(20) holds, which limits both the scan and
        // the file write.
        if (!enabled || !event.isMod(20)) return;
        if (client.player == null || client.level == null) return;
        
        IslandType currentIsland = HypixelData.getCurrentIsland();
        // No position is recorded without a known island, because island names are part of the
        // duplicate key.
        if (currentIsland == IslandType.UNKNOWN) return;
        String islandName = currentIsland.getDisplayName();
        
        boolean changed = false;
        
        // Unlike findNpcAtPlayer, this scans every entity the client has for rendering, with no
        // distance limit.
        for (Entity entity : client.level.entitiesForRendering()) {
            if (entity == client.player) continue;
            
            String rawName = EntityUtils.getEntityName(entity);
            if (rawName == null || rawName.isEmpty()) continue;
            
            String cleanName = StringUtils.noColorCodes(rawName).trim();
            if (cleanName.isEmpty()) continue;
            
            // Matching is case-insensitive through the lowercase key. No digit filter is needed,
            // since only names in the known set get past this check.
            String key = cleanName.toLowerCase();
            if (!KNOWN_NPC_NAMES.contains(key)) continue;
            
            double x = Math.round(entity.getX() * 10.0) / 10.0;
            // The armor-stand offset is applied before rounding, so a stand at y 72.46 is stored
            // as 70.5.
            double y = (entity instanceof ArmorStand)
                    ? Math.round((entity.getY() - 2.0) * 10.0) / 10.0
                    : Math.round(entity.getY() * 10.0) / 10.0;
            double z = Math.round(entity.getZ() * 10.0) / 10.0;
            // Keying found by display casing puts "BANKER" and "Banker" into one list.
            String displayName = DISPLAY_NAMES.getOrDefault(key, cleanName);
            
            List<NpcPosition> positions = found.computeIfAbsent(displayName, k -> new ArrayList<>());
            
            boolean duplicate = false;
            // Only positions under the same name on the same island are checked, so two different
            // NPCs standing close together are both recorded.
            for (NpcPosition existing : positions) {
                if (existing.island().equals(islandName) && existing.distanceTo(x, y, z) < DUPLICATE_DISTANCE) {
                    duplicate = true;
                    break;
                }
            }
            
            if (!duplicate) {
                NpcPosition pos = new NpcPosition(x, y, z, islandName);
                positions.add(pos);
                changed = true;
                ChatUtils.modMessage(String.format("§aFound %s at %.1f, %.1f, %.1f", displayName, x, y, z));
            }
        }
        
        // A scan that adds several positions still writes the file only once.
        if (changed) save();
    }
    
    @HandleEvent(onlyOnSkyblock = true)
    public void onWorldRender(WorldRenderEvent event) {
        if (!enabled || client.player == null) return;

        IslandType currentIsland = HypixelData.getCurrentIsland();
        if (currentIsland == IslandType.UNKNOWN) return;

        PoseStack matrices = event.getMatrices();
        MultiBufferSource.BufferSource vcp = client.renderBuffers().bufferSource();
        Vec3 camPos = event.getCamera().position();

        for (NpcData npc : NpcDatabase.getAll()) {
            // Database entries are matched through fromAreaName mapping to an IslandType, while
            // found entries below are matched by display-name string.
            if (IslandType.fromAreaName(npc.island()) != currentIsland) continue;
            // The 9-block radius used here is looser than the 3-block duplicate rule. A found
            // entry at (5, 70, 5) hides a database NPC at (0, 70, 0), since they are about 7.07
            // apart.
            if (hasFoundNear(npc.name(), npc.island(), npc.x(), npc.y(), npc.z())) continue;

            // A 0.6-wide, 1.8-tall box that starts at the stored y, which is treated as the feet.
            AABB box = new AABB(npc.x() - 0.3, npc.y(), npc.z() - 0.3,
                    npc.x() + 0.3, npc.y() + 1.8, npc.z() + 0.3);
            World3DRenderer.drawOutlinedBox(matrices, vcp, camPos, box, WAYPOINT_COLOR, false);

            // The name is drawn 2.2 above the base, and the distance text sits at 1.8, the top of
            // the box.
            Vec3 textPos = new Vec3(npc.x(), npc.y() + 2.2, npc.z());
            World3DRenderer.drawText3D(matrices, vcp, event.getCamera(), textPos, npc.name(), WAYPOINT_COLOR, 0.04f, true, false);

            // Distance from the player to the database point, shown in whole metres. For example,
            // 12.6 prints as "13m".
            double dist = client.player.position().distanceTo(new Vec3(npc.x(), npc.y(), npc.z()));
            Vec3 distPos = new Vec3(npc.x(), npc.y() + 1.8, npc.z());
            World3DRenderer.drawText3D(matrices, vcp, event.getCamera(), distPos,
                    String.format("%.0fm", dist), HUD_MUTED, 0.025f, true, false);
        }

        String islandName = currentIsland.getDisplayName();
        for (var entry : found.entrySet()) {
            for (NpcPosition pos : entry.getValue()) {
                if (!pos.island().equals(islandName)) continue;

                AABB box = new AABB(pos.x() - 0.3, pos.y(), pos.z() - 0.3,
                        pos.x() + 0.3, pos.y() + 1.8, pos.z() + 0.3);
                World3DRenderer.drawOutlinedBox(matrices, vcp, camPos, box, FOUND_BOX_COLOR, true);

                Vec3 textPos = new Vec3(pos.x(), pos.y() + 2.2, pos.z());
                World3DRenderer.drawText3D(matrices, vcp, event.getCamera(), textPos, entry.getKey(), FOUND_BOX_COLOR, 0.04f, true, true);
            }
        }

        // Flushes the shared buffer source once, after both loops have queued their boxes and
        // text.
        vcp.endBatch();
    }
    
    /**
     * Looks up the exact-case key in found. The point counts as found when any same-island
     * position lies strictly within 9 blocks.
     */
    private static boolean hasFoundNear(String name, String island, double x, double y, double z) {
        List<NpcPosition> positions = found.get(name);
        if (positions == null) return false;
        for (NpcPosition pos : positions) {
            if (pos.island().equals(island) && pos.distanceTo(x, y, z) < 9) return true;
        }
        return false;
    }
    
    @HandleEvent(onlyOnSkyblock = true)
    public void onHudRender(HudRenderEvent event) {
        if (!enabled) return;

        IslandType currentIsland = HypixelData.getCurrentIsland();
        if (currentIsland == IslandType.UNKNOWN) return;
        String islandName = currentIsland.getDisplayName();

        // Counts positions rather than distinct names, so one name with two positions on this
        // island adds 2.
        int foundOnIsland = 0;
        for (var entry : found.entrySet()) {
            for (NpcPosition pos : entry.getValue()) {
                if (pos.island().equals(islandName)) foundOnIsland++;
            }
        }

        // Unfound names keep NpcDatabase order, which decides which 20 are listed.
        List<String> unfoundDb = new ArrayList<>();
        for (NpcData npc : NpcDatabase.getAll()) {
            if (IslandType.fromAreaName(npc.island()) != currentIsland) continue;
            if (!hasFoundNear(npc.name(), npc.island(), npc.x(), npc.y(), npc.z())) {
                unfoundDb.add(npc.name());
            }
        }

        GuiGraphics context = event.getContext();
        int lineH = client.font.lineHeight + 2;
        int pad = 6;
        int maxLines = 20;
        int displayCount = Math.min(unfoundDb.size(), maxLines);

        // The panel has three header lines, the listed names, and one overflow line when there are
        // more than 20. For example, 25 unfound gives 3 + 20 + 1 = 24 lines; with lineHeight 9,
        // lineH is 11 and boxH is 12 + 264 = 276.
        int lines = 3 + displayCount + (unfoundDb.size() > maxLines ? 1 : 0);
        int boxW = 200;
        int boxH = pad * 2 + lines * lineH;
        int x = 4;
        int y = 4;

        context.fill(x, y, x + boxW, y + boxH, HUD_BG);

        int textY = y + pad;
        context.drawString(client.font, "NPC Collector - " + islandName, x + pad, textY, HUD_HEADER, true);
        textY += lineH;

        context.drawString(client.font, "Found on island: " + foundOnIsland, x + pad, textY, HUD_FOUND, true);
        textY += lineH;

        context.drawString(client.font, "Unfound in DB: " + unfoundDb.size(), x + pad, textY, HUD_TEXT, true);
        textY += lineH;

        for (int i = 0; i < displayCount; i++) {
            context.drawString(client.font, "- " + unfoundDb.get(i), x + pad, textY, HUD_MUTED, true);
            textY += lineH;
        }
        // With 25 unfound names this line reads "  +5 more".
        if (unfoundDb.size() > maxLines) {
            context.drawString(client.font, "  +" + (unfoundDb.size() - maxLines) + " more", x + pad, textY, HUD_MUTED, true);
        }
    }
    
    /**
     * Fills found from the save file, and a missing file leaves it unchanged. Each name holds
     * either one object or an array, matching what save writes.
     */
    private static void load() {
        if (!Files.exists(SAVE_PATH)) return;
        try {
            String json = Files.readString(SAVE_PATH);
            // If the root is not a JSON object, getAsJsonObject throws and the outer catch logs
            // the failure, so nothing is loaded.
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            
            int count = 0;
            for (var entry : root.entrySet()) {
                try {
                    JsonElement value = entry.getValue();
                    List<NpcPosition> positions = new ArrayList<>();
                    
                    if (value.isJsonArray()) {
                        for (JsonElement elem : value.getAsJsonArray()) {
                            // One malformed element throws, and the inner catch then drops that
                            // whole name while the other names still load.
                            positions.add(parsePosition(elem.getAsJsonObject()));
                        }
                    } else if (value.isJsonObject()) {
                        positions.add(parsePosition(value.getAsJsonObject()));
                    }
                    
                    // Empty arrays, and values that are neither arrays nor objects, add nothing
                    // and leave any in-memory list in place.
                    if (!positions.isEmpty()) {
                        // put replaces any list already held for this name.
                        found.put(entry.getKey(), positions);
                        count += positions.size();
                    }
                } catch (Exception e) {
                }
            }
            
            Bax.LOGGER.info("[NpcCollector] Loaded {} positions", count);
        } catch (Exception e) {
            Bax.LOGGER.error("[NpcCollector] Failed to load", e);
        }
    }
    
    /**
     * JsonObject.get returns null for a missing key, so a missing key throws here and load's inner
     * catch skips that name.
     */
    private static NpcPosition parsePosition(JsonObject obj) {
        return new NpcPosition(
            obj.get("x").getAsDouble(),
            obj.get("y").getAsDouble(),
            obj.get("z").getAsDouble(),
            obj.get("island").getAsString()
        );
    }
    
    /**
     * Serialises all of found. A one-position list is written as a bare object and any other list
     * as an array, which are the two shapes load accepts.
     */
    private static void save() {
        try {
            JsonObject root = new JsonObject();
            for (var entry : found.entrySet()) {
                List<NpcPosition> positions = entry.getValue();
                if (positions.size() == 1) {
                    root.add(entry.getKey(), positionToJson(positions.get(0)));
                } else {
                    JsonArray arr = new JsonArray();
                    for (NpcPosition pos : positions) arr.add(positionToJson(pos));
                    root.add(entry.getKey(), arr);
                }
            }
            
            // Creates the config directory if it is missing, then overwrites the file with
            // pretty-printed JSON. Failures are only logged.
            Files.createDirectories(SAVE_PATH.getParent());
            Files.writeString(SAVE_PATH, new GsonBuilder().setPrettyPrinting().create().toJson(root));
        } catch (Exception e) {
            Bax.LOGGER.error("[NpcCollector] Failed to save", e);
        }
    }
    
    /**
     * Uses the same four keys that parsePosition reads.
     */
    private static JsonObject positionToJson(NpcPosition pos) {
        JsonObject obj = new JsonObject();
        obj.addProperty("x", pos.x());
        obj.addProperty("y", pos.y());
        obj.addProperty("z", pos.z());
        obj.addProperty("island", pos.island());
        return obj;
    }
    
    /**
     * Stores the lowercase key for matching and records this casing for display, replacing any
     * earlier casing.
     */
    private static void addName(String name) {
        KNOWN_NPC_NAMES.add(name.toLowerCase());
        DISPLAY_NAMES.put(name.toLowerCase(), name);
    }
    
    /**
     * Hard-coded names that seed the known set. Repeating a name is harmless, because both the set
     * add and the map put leave a single entry.
     */
    private static void initWikiNames() {
        addName("Aatrox"); addName("Adventurer"); addName("Adventurer Saul");
        addName("Agatha"); addName("Alan"); addName("Albert"); addName("Alchemage");
        addName("Alchemist"); addName("Alda"); addName("Alwin"); addName("Amaury");
        addName("Amelia"); addName("An"); addName("Angler Angus"); addName("Anita");
        addName("Apprentice"); addName("Aranya"); addName("Arba"); addName("Arbadak");
        addName("Archaeologist"); addName("Arthur"); addName("Auction Master");
        addName("Auryon"); addName("Aviar"); addName("Avorius");
        
        addName("Banker"); addName("Banker Bonsai"); addName("Banker Broadjaw");
        addName("Barbarian Emissary"); addName("Barbarian Guard"); addName("Bartender");
        addName("Barter"); addName("Bazaar"); addName("Bazaar Agent"); addName("Bea");
        addName("Bednom"); addName("Belanor"); addName("Beth"); addName("Biblio");
        addName("Blacksmith"); addName("Boris"); addName("Bramass Beastslayer");
        addName("Brammor"); addName("Brian"); addName("Bromm"); addName("Bruto");
        addName("Bruuh"); addName("Brynmor"); addName("Bubu"); addName("Builder");
        addName("Bulvar");
        
        addName("Campfire Adept"); addName("Campfire Initiate"); addName("Captain Baha");
        addName("Carpenter"); addName("Carrolyn"); addName("Castle Guard");
        addName("Charlie"); addName("Chief Scorn"); addName("Christopher");
        addName("Chunk"); addName("Clerk Seraphine"); addName("Coach Jackrabbit");
        addName("Cold Enjoyer"); addName("Colore"); addName("Coral"); addName("Corm");
        addName("Crag"); addName("Croesus"); addName("Curator");
        
        addName("Dalbrek"); addName("Damia"); addName("David Hunterborough");
        addName("Dax"); addName("Dean"); addName("Deng"); addName("Desperate Engineer");
        addName("Diana"); addName("Dirt Guy"); addName("Don Expresso");
        addName("Dr. Stone"); addName("Drakuu"); addName("Dulin"); addName("Dusk");
        
        addName("Elise"); addName("Elizabeth"); addName("Elle"); addName("Elmar");
        addName("Emissary Braum"); addName("Emissary Carlton"); addName("Emissary Ceanna");
        addName("Emissary Eliza"); addName("Emissary Fraiser"); addName("Emissary Lilith");
        addName("Emissary Lissandra"); addName("Emissary Sisko"); addName("Emissary Wilson");
        addName("Emkam"); addName("Emmor"); addName("Erihann"); addName("Erren"); addName("Ezekiel");
        
        addName("Fann"); addName("Farm Merchant"); addName("Farmer"); addName("Farmer Jon");
        addName("Farmer Rigby"); addName("Farmhand"); addName("Fetchur");
        addName("Finance Rabbit"); addName("Finnegan"); addName("Fisherman Enid");
        addName("Fisherman Gerald"); addName("Fishing Merchant"); addName("Forger");
        addName("Foxy"); addName("Fragilis"); addName("Fred"); addName("Friendly Hiker");
        
        addName("Gavin"); addName("Gemma"); addName("Geo"); addName("Geonathan Greatforge");
        addName("George"); addName("Gimley"); addName("Gladiator"); addName("Gnyl");
        addName("Gold Forger"); addName("Grandma Wolf"); addName("Grandpa Wolf");
        addName("Grelius"); addName("Gris"); addName("Grog"); addName("Grumblefoot");
        addName("Guber"); addName("Guildford"); addName("Gustave"); addName("Guy");
        addName("Gwendolyn"); addName("Gwynnie");
        
        addName("Hattie"); addName("Haymitch"); addName("Hilda"); addName("Hina");
        addName("Hootie"); addName("Hoppity"); addName("Hornum"); addName("Hub Selector");
        addName("Hungry Hiker"); addName("Hunter Ava");
        
        addName("Ian"); addName("Igor"); addName("Igrupan"); addName("Ike");
        addName("Iron Forger"); addName("Ivan"); addName("Ivy");
        
        addName("Jacob"); addName("Jacobus"); addName("Jaeger"); addName("Jake");
        addName("Jax"); addName("Jerry"); addName("Jotraeline Greatforge"); addName("Junker Joel");
        
        addName("Karis"); addName("Kat"); addName("Kaus"); addName("Kelly");
        addName("Kheharad"); addName("Kiara"); addName("Krevius"); addName("Kutral");
        addName("Kuudra Archaeologist"); addName("Kuudra Gatekeeper"); addName("Kysha");
        
        addName("Lapis Miner"); addName("Lasea"); addName("Lazy Miner"); addName("Librarian");
        addName("Lift Operator"); addName("Liz"); addName("Lone Adventurer");
        addName("Lonely Philosopher"); addName("Loras"); addName("Lucius"); addName("Ludleth");
        addName("Lumber Jack"); addName("Lumber Merchant"); addName("Lumina"); addName("Lys");
        
        addName("Mad Redstone Engineer"); addName("Madame Eleanor Q. Goldsworth III");
        addName("Maddox the Slayer"); addName("Mage Emissary"); addName("Mage Guard");
        addName("Malik"); addName("Marco"); addName("Marigold"); addName("Marthos");
        addName("Martin"); addName("Mason"); addName("Master Tactician Funk");
        addName("Master Tao"); addName("Maths Enjoyer"); addName("Maxwell");
        addName("Mazakala"); addName("Melancholic Viking"); addName("Melody");
        addName("Micheal"); addName("Mining Merchant"); addName("Moby");
        addName("Molbert"); addName("Mollim"); addName("Mort");
        
        addName("Nall"); addName("Nemo"); addName("Nicole");
        
        addName("Oden"); addName("Odexar"); addName("Odger"); addName("Offea");
        addName("Old Man Garry"); addName("Old Shaman Nyko"); addName("Ophelia");
        addName("Ozanne");
        
        addName("Pablo"); addName("Pam"); addName("Pat"); addName("Paul");
        addName("Pearl Dealer"); addName("Plenk"); addName("Plumber Joe");
        addName("Puzzler");
        
        addName("Queen Mismyla"); addName("Queen Nyx");
        
        addName("Rabbit Bro"); addName("Rabbit Cousin"); addName("Rabbit Daddy");
        addName("Rabbit Dog"); addName("Rabbit Granny"); addName("Rabbit Security");
        addName("Rabbit Sis"); addName("Rabbit Uncle"); addName("Redros");
        addName("Redstone Miner"); addName("Resident Neighbor"); addName("Resident Snooty");
        addName("Rhanora"); addName("Rhys"); addName("Richard"); addName("Rick");
        addName("Roddy"); addName("Rollim"); addName("Rosemary"); addName("Rosetta");
        addName("Royal Guard"); addName("Royal Resident"); addName("Rulenor"); addName("Rusty"); addName("Ryan");
        
        addName("Salesman"); addName("Salvage Old Attributes"); addName("Sam");
        addName("Sargwyn"); addName("Sawyer"); addName("Scholar Alluin"); addName("Scoop");
        addName("Scout Plinius"); addName("Scout Scardius"); addName("Security Sloth");
        addName("Seffea"); addName("Selenar"); addName("Seymour"); addName("Shaggy");
        addName("Shania"); addName("Shen's Agent"); addName("Shepherd"); addName("Shifty");
        addName("Silnar"); addName("Sirih"); addName("Smithmonger");
        addName("Soul Campfire Adept"); addName("Soul Campfire Initiate");
        addName("Spider Tamer"); addName("Station Master"); addName("Suus"); addName("Swoop");
        
        addName("Tal Ker"); addName("Talia"); addName("Tammy"); addName("Tarwen");
        addName("Taylor"); addName("Teddy"); addName("The Handler"); addName("Thormyr");
        addName("Tia the Fairy"); addName("Ticket Master"); addName("Tilus");
        addName("Tony"); addName("Tornora"); addName("Treasure Hunter");
        addName("Trevor"); addName("Truu"); addName("Turd"); addName("Tyzzo");
        
        addName("Udel"); addName("Udium"); addName("Ulyn");
        
        addName("Vaeri"); addName("Vanessa"); addName("Vesuvius"); addName("Vincent"); addName("Vulcan");
        
        addName("Walter"); addName("Weaponsmith"); addName("Windmill Operator");
        addName("Wizard"); addName("Wizard's Assistent"); addName("Wool Weaver"); addName("Worker Xavier");
        
        addName("Zarina"); addName("Ziri"); addName("Zog");
    }
}
