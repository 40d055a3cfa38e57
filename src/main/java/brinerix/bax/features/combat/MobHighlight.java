/*
 * Highlights tracked SkyBlock entities around the local player each frame, but only when the local
 * profile's UUID hash is in an allowlist and the feature is enabled. Names are stripped of color
 * codes and matched case-insensitively against the configured tracked list. A first pass draws
 * boxes and tracers on matching players with depth testing off. A second pass draws boxes for
 * matching armor stands, or for the nearest non-stand, non-player entity just below one. A third
 * pass draws name and distance labels with depth testing back on, and players found in the first
 * pass suppress armor stands within a few blocks of them in the later passes.
 */
package brinerix.bax.features.combat;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.opengl.GL11;

import brinerix.bax.BaxClient;
import brinerix.bax.event.HandleEvent;
import brinerix.bax.event.types.WorldRenderEvent;
import brinerix.bax.module.BaxModule;
import brinerix.bax.utils.StringUtils;
import brinerix.bax.utils.render.World3DRenderer;

@BaxModule("Mob Highlight")
public class MobHighlight {
    private static final Minecraft client = Minecraft.getInstance();

    /**
     * Distance in blocks from the local player; every pass skips entities farther than this.
     */
    private static final double MAX_DISTANCE = 100.0;
    /**
     * Armor stands closer than this to a highlighted player are skipped, so a player's own
     * floating name stand is not highlighted or labelled a second time.
     */
    private static final double DEDUP_DISTANCE = 4.0;

    // SHA-256 hashes of the profile UUIDs allowed to use this feature
    private static final Set<String> ALLOWED_HASHES = Set.of(
        "1876c3cead17a73f127514d9af3fbf14cfc3a6ba7e9e96e80da27178995c5e10",
        "200160e3d79bc84110b9c5810ec9813caee49cbfc8f682c2fb730ebfffaca43a"
    );

    /**
     * The UUID string is hashed as UTF-8, and each byte is written as two lowercase hex digits,
     * giving the 64-character form used in the set. Any exception, such as a missing user or
     * profile, yields false. The digest is recomputed on every call, which happens once per
     * rendered frame.
     */
    public static boolean isAllowed() {
        try {
            String uuid = Minecraft.getInstance().getUser().getProfileId().toString();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(uuid.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return ALLOWED_HASHES.contains(hex.toString());
        } catch (Exception e) {
            return false;
        }
    }

    @HandleEvent(onlyOnSkyblock = true)
    public void onWorldRender(WorldRenderEvent event) {
        if (!isAllowed() || !BaxClient.config.combat.mobHighlight.enabled) return;
        if (client.player == null || client.level == null) return;
        if (BaxClient.config.combat.mobHighlight.trackedMobs == null || BaxClient.config.combat.mobHighlight.trackedMobs.isEmpty()) return;

        // Forces full alpha onto the accent color, so 0x3366CC becomes 0xFF3366CC and a color
        // saved without alpha still draws opaque.
        int color = BaxClient.config.general.accentColor | 0xFF000000;
        float tickDelta = event.getTickDelta();
        PoseStack matrices = event.getMatrices();
        MultiBufferSource.BufferSource vcp = client.renderBuffers().bufferSource();
        Vec3 camPos = event.getCamera().position();

        // Pass 1 — collect player positions for dedup, draw ESP and tracers for players
        List<Vec3> playerHitPositions = new ArrayList<>();
        // Flushes geometry already queued so it is drawn under the normal depth state, not the
        // disabled one that follows.
        vcp.endBatch();
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        for (Entity entity : client.level.entitiesForRendering()) {
            if (entity == client.player || !entity.isAlive()) continue;
            if (entity.distanceTo(client.player) > MAX_DISTANCE) continue;
            if (!(entity instanceof Player)) continue;

            String name = StringUtils.noColorCodes(entity.getName().getString()).trim();
            if (!matchesAny(name, BaxClient.config.combat.mobHighlight.trackedMobs)) continue;

            Vec3 pos = entity.getPosition(tickDelta);
            // These positions are what isNearAny checks in passes 2 and 3, so pass 1 must finish
            // first.
            playerHitPositions.add(pos);
            World3DRenderer.drawEntityESP(matrices, vcp, camPos, entity, color, tickDelta, false);
            World3DRenderer.drawEntityTracer(matrices, vcp, camPos, entity, color, tickDelta, false);
        }

        // Pass 2 — armor stands: ESP the real entity the stand is floating above
        for (Entity entity : client.level.entitiesForRendering()) {
            if (entity == client.player || !entity.isAlive()) continue;
            if (entity.distanceTo(client.player) > MAX_DISTANCE) continue;
            if (!(entity instanceof ArmorStand)) continue;

            String name = StringUtils.noColorCodes(entity.getName().getString()).trim();
            if (!matchesAny(name, BaxClient.config.combat.mobHighlight.trackedMobs)) continue;

            Vec3 pos = entity.getPosition(tickDelta);

            // Skip stands near an already highlighted player
            if (isNearAny(pos, playerHitPositions)) continue;

            // When several non-stand entities are below, the one closest to the stand is chosen.
            Entity mobBelow = findEntityBelow(entity, tickDelta);
            if (mobBelow != null) {
                // The armor stand is hovering over a real entity — ESP the mob, nothing on the stand
                World3DRenderer.drawEntityESP(matrices, vcp, camPos, mobBelow, color, tickDelta, false);
            } else {
                // No real entity found below — fall back to ESP on the stand itself
                World3DRenderer.drawEntityESP(matrices, vcp, camPos, entity, color, tickDelta, false);
            }
        }

        // Batched boxes and tracers are only drawn at this flush, so it must come before depth
        // testing is turned back on, or they would be hidden behind blocks.
        vcp.endBatch();
        GL11.glEnable(GL11.GL_DEPTH_TEST);

        // Pass 3 — depth-enabled labels
        for (Entity entity : client.level.entitiesForRendering()) {
            if (entity == client.player || !entity.isAlive()) continue;
            if (entity.distanceTo(client.player) > MAX_DISTANCE) continue;

            String name = StringUtils.noColorCodes(entity.getName().getString()).trim();
            if (!matchesAny(name, BaxClient.config.combat.mobHighlight.trackedMobs)) continue;

            // Only players and armor stands get labels. Other matching entity types, including a
            // mob found under a stand, get none. The distance is rounded to whole blocks, so 12.6
            // becomes "13m".
            if (entity instanceof Player) {
                // Player label
                World3DRenderer.drawEntityLabels(matrices, vcp, event.getCamera(), entity, new String[]{
                        name,
                        String.format("%.0fm", entity.distanceTo(client.player))
                }, color, 0.03f, tickDelta, false);
            }
            else if (entity instanceof ArmorStand) {
                Vec3 pos = entity.getPosition(tickDelta);
                // Uses the same skip rule as pass 2, so a stand that got no box also gets no
                // label.
                if (isNearAny(pos, playerHitPositions)) continue;

                World3DRenderer.drawEntityLabels(matrices, vcp, event.getCamera(), entity, new String[]{
                        name,
                        String.format("%.0fm", entity.distanceTo(client.player))
                }, color, 0.03f, tickDelta, false);
            }
        }
        vcp.endBatch();
    }

    /**
     * Searches a 2×3×2 box that reaches three blocks down from the stand's position. The stand is
     * excluded by getEntities, and other stands and players are skipped. Returns the entity
     * nearest to the stand's position, or null when the box holds no other entity.
     */
    private static Entity findEntityBelow(Entity armorStand, float tickDelta) {
        Vec3 asPos = armorStand.getPosition(tickDelta);
        AABB searchBox = new AABB(
                asPos.x - 1.0, asPos.y - 3.0, asPos.z - 1.0,
                asPos.x + 1.0, asPos.y,       asPos.z + 1.0
        );

        Entity closest = null;
        double closestDist = Double.MAX_VALUE;

        for (Entity e : client.level.getEntities(armorStand, searchBox)) {
            if (e instanceof ArmorStand) continue;
            if (e instanceof Player) continue;

            double dist = e.getPosition(tickDelta).distanceTo(asPos);
            if (dist < closestDist) {
                closestDist = dist;
                closest = e;
            }
        }
        return closest;
    }

    /**
     * Uses a case-insensitive substring match, so "Zealot Bruiser" matches the target "zealot". An
     * empty target list matches nothing, while an empty target string matches every name.
     */
    private static boolean matchesAny(String name, List<String> targets) {
        String lower = name.toLowerCase();
        for (String target : targets) {
            if (lower.contains(target.toLowerCase())) return true;
        }
        return false;
    }

    private static boolean isNearAny(Vec3 pos, List<Vec3> positions) {
        for (Vec3 p : positions) {
            // The comparison is strict, so a stand exactly DEDUP_DISTANCE away is still drawn.
            if (pos.distanceTo(p) < DEDUP_DISTANCE) return true;
        }
        return false;
    }
}
