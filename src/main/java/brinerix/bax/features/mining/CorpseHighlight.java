/*
 * Outlines armor stands that wear one of four named helmets and can draw tracers to them, but only
 * on the mineshaft island. It also remembers which of these stands the player has clicked.
 * getCorpseType classifies a stand, getColor picks its configured colour, and hasKeyForCorpse
 * decides whether a click counts as opening it. The render handler skips ids in openedCorpses when
 * hideOpened is set, the interact handler adds to that set, and any island change empties it.
 */
package brinerix.bax.features.mining;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import brinerix.bax.BaxClient;
import brinerix.bax.config.BaxConfig;
import brinerix.bax.data.IslandType;
import brinerix.bax.event.HandleEvent;
import brinerix.bax.event.types.EntityInteractEvent;
import brinerix.bax.event.types.IslandChangeEvent;
import brinerix.bax.event.types.WorldRenderEvent;
import brinerix.bax.module.BaxModule;
import brinerix.bax.utils.BaxApiClient;
import brinerix.bax.utils.ItemUtils;
import brinerix.bax.utils.StringUtils;
import brinerix.bax.utils.render.BaxRenderer;

@BaxModule("Corpse Highlight")
public class CorpseHighlight {
    private static final Minecraft client = Minecraft.getInstance();
    /**
     * Entity ids of stands clicked while the player held the needed key; the render loop checks
     * each stand against it with stand.getId().
     */
    private final Set<Integer> openedCorpses = new HashSet<>();

    private enum CorpseType {LAPIS, TUNGSTEN, UMBER, VANGUARD, NONE}

    /**
     * The helmet's hover name, with colour codes removed, must match exactly and case-sensitively.
     * An empty head slot or any other name gives NONE, which both handlers skip.
     */
    private static CorpseType getCorpseType(ArmorStand stand) {
        ItemStack helmet = stand.getItemBySlot(EquipmentSlot.HEAD);
        if (helmet.isEmpty()) return CorpseType.NONE;
        String name = StringUtils.noColorCodes(helmet.getHoverName().getString());
        return switch (name) {
            case "Lapis Armor Helmet" -> CorpseType.LAPIS;
            case "Mineral Helmet"     -> CorpseType.TUNGSTEN;
            case "Yog Helmet"         -> CorpseType.UMBER;
            case "Vanguard Helmet"    -> CorpseType.VANGUARD;
            default                   -> CorpseType.NONE;
        };
    }

    /**
     * LAPIS and NONE map to an empty id and count as openable without a key. Other types scan
     * every inventory slot for a stack whose Skyblock id equals the key id. With no player the
     * method returns false, so the click is not recorded.
     */
    private static boolean hasKeyForCorpse(CorpseType type) {
        String id = switch (type) {
            case TUNGSTEN -> "TUNGSTEN_KEY";
            case UMBER    -> "UMBER_KEY";
            case VANGUARD -> "SKELETON_KEY";
            default       -> "";
        };
        if (id.isEmpty()) return true;
        if (client.player == null) return false;
        Inventory inv = client.player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty() && ItemUtils.getSkyblockId(stack).equals(id)) return true;
        }
        return false;
    }

    /**
     * OR-ing 0xFF000000 sets the alpha byte to full, so a configured 0x3366CC is drawn as
     * 0xFF3366CC. NONE falls back to opaque white, though the render loop never passes it.
     */
    private static int getColor(CorpseType type) {
        var cfg = BaxClient.config.mining.corpseHighlight;
        return switch (type) {
            case LAPIS    -> cfg.lapisColor    | 0xFF000000;
            case TUNGSTEN -> cfg.tungstenColor | 0xFF000000;
            case UMBER    -> cfg.umberColor    | 0xFF000000;
            case VANGUARD -> cfg.vanguardColor | 0xFF000000;
            default       -> 0xFFFFFFFF;
        };
    }

    @HandleEvent(onlyOnIsland = IslandType.MINESHAFT)
    public void onWorldRender(WorldRenderEvent event) {
        var cfg = BaxClient.config.mining.corpseHighlight;
        if (!BaxApiClient.isLocked() || !cfg.enabled) return;
        if (client.player == null || client.level == null) return;

        BaxRenderer r = event.getRenderer();
        // Both values are fixed here rather than read from config, and both the outline and the
        // tracer calls receive them.
        boolean xray = true;
        float lineHW = 0.01f;

        for (Entity entity : client.level.entitiesForRendering()) {
            if (!(entity instanceof ArmorStand stand)) continue;
            if (stand.isInvisible()) continue;
            // Filtering happens only while hideOpened is on; turning it off shows opened corpses
            // again, because the set is kept rather than cleared.
            if (cfg.hideOpened && openedCorpses.contains(stand.getId())) continue;

            CorpseType type = getCorpseType(stand);
            if (type == CorpseType.NONE) continue;

            int color = getColor(type);
            r.drawEntityESP(stand, color, xray, lineHW);

            if (cfg.showTracers) {
                r.drawEntityTracer(stand, color, xray, lineHW);
            }
        }
    }

    @HandleEvent(onlyOnIsland = IslandType.MINESHAFT)
    public void onEntityInteract(EntityInteractEvent event) {
        var cfg = BaxClient.config.mining.corpseHighlight;
        // With hideOpened off nothing is recorded, so clicks made then are not remembered if it is
        // switched on later.
        if (!BaxApiClient.isLocked() || !cfg.enabled || !cfg.hideOpened) return;
        if (!(event.getEntity() instanceof ArmorStand stand)) return;

        CorpseType type = getCorpseType(stand);
        if (type == CorpseType.NONE) return;
        // A click without the needed key is not treated as opening, so that corpse stays
        // highlighted.
        if (hasKeyForCorpse(type)) openedCorpses.add(stand.getId());
    }

    /**
     * This handler has no island restriction, so the set is cleared on every island change,
     * including leaving the mineshaft.
     */
    @HandleEvent
    public void onIslandChange(IslandChangeEvent event) {
        openedCorpses.clear();
    }
}
