/*
 * refresh walks the level's rendered entities once, collecting all their UUIDs, every armor stand
 * and the armor stands with a custom name. It then swaps in the new collections. Readers get the
 * collections from the last refresh, and without a level those collections are empty.
 */
package brinerix.bax.utils.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;

/**
 * The level's rendered entities, sorted once a tick for the readers that need them.
 */
public final class EntityLookupCache {
    private static Set<UUID> renderingEntityUUIDs = Set.of();
    private static List<ArmorStand> armorStands = List.of();
    private static List<ArmorStand> namedArmorStands = List.of();

    private EntityLookupCache() {}

    public static void refresh() {
        Set<UUID> uuids = new HashSet<>();
        List<ArmorStand> stands = new ArrayList<>();
        List<ArmorStand> named = new ArrayList<>();
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null) {
            for (Entity entity : mc.level.entitiesForRendering()) {
                uuids.add(entity.getUUID());
                if (entity instanceof ArmorStand stand) {
                    stands.add(stand);
                    if (stand.hasCustomName()) named.add(stand);
                }
            }
        }
        // Assigned only after the walk and replaced rather than edited, so a collection a reader
        // already holds never changes.
        renderingEntityUUIDs = uuids;
        armorStands = stands;
        namedArmorStands = named;
    }

    public static Set<UUID> getRenderingEntityUUIDs() { return renderingEntityUUIDs; }
    public static List<ArmorStand> getArmorStands() { return armorStands; }
    public static List<ArmorStand> getNamedArmorStands() { return namedArmorStands; }
}
