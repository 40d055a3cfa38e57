/*
 * Each call to update walks the level's rendered entities and sets the glowing tag on those whose
 * colour-stripped, lower-cased name contains a highlight name. It clears the tag only on entities
 * it tagged on the previous call. The set of glowing UUIDs is replaced on each call. Without a
 * level the set is emptied and no entity is touched.
 */
package brinerix.bax.utils.render;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import brinerix.bax.features.highlight.HighlightConfig;
import brinerix.bax.utils.AuthUtils;
import brinerix.bax.utils.EntityUtils;
import brinerix.bax.utils.StringUtils;

/**
 * Makes the entities whose name contains one of the highlight settings' names glow, for an
 * allowed account only. Updated each tick.
 */
public final class EntityGlowManager {
    private static Set<UUID> glowing = Set.of();

    private EntityGlowManager() {}

    public static void update() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) {
            glowing = Set.of();
            return;
        }
        boolean allowed = AuthUtils.isAllowed();
        Set<UUID> now = new HashSet<>();
        for (Entity entity : mc.level.entitiesForRendering()) {
            boolean glow = allowed && matches(StringUtils.noColorCodes(EntityUtils.getEntityName(entity)).toLowerCase());
            if (glow) {
                entity.setGlowingTag(true);
                now.add(entity.getUUID());
            } else if (glowing.contains(entity.getUUID())) {
                entity.setGlowingTag(false);
            }
        }
        glowing = now;
    }

    private static boolean matches(String name) {
        for (String target : HighlightConfig.get().names) {
            // Blank targets are skipped, since every name contains an empty string; the target
            // "Zealot" matches the name "[lv55] zealot".
            if (!target.isBlank() && name.contains(target.toLowerCase())) return true;
        }
        return false;
    }

    public static Set<UUID> getGlowingUUIDs() { return glowing; }
}
