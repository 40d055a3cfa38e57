/*
 * Lists the entities near the local player for debugging, in one of two ways: to the log every
 * five seconds while the dev switches are on, or to chat on demand through scanToChat. Both paths
 * share getNearbyEntities. It filters the client's rendered entities to those within SCAN_RADIUS
 * blocks, leaves out the player and sorts them nearest first. Chat output adds a colored type, a
 * distance, and either health or armor stand flags. Log output adds the custom name and bounding
 * box size.
 */
package brinerix.bax.features.debug;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.network.chat.Component;
import net.minecraft.client.Minecraft;

import brinerix.bax.Bax;
import brinerix.bax.BaxClient;
import brinerix.bax.event.HandleEvent;
import brinerix.bax.event.types.SecondPassedEvent;
import brinerix.bax.module.BaxModule;
import brinerix.bax.utils.ChatUtils;
import brinerix.bax.utils.StringUtils;

@BaxModule("Entity Scanner")
@Environment(EnvType.CLIENT)
public class EntityScanner {

    private static final Minecraft client = Minecraft.getInstance();

    private static final double SCAN_RADIUS = 10.0;

    @HandleEvent
    public void onSecond(SecondPassedEvent event) {
        // Both the dev master switch and the scanner's own toggle must be on before anything is
        // logged.
        if (!BaxClient.config.isDev || !BaxClient.config.dev.entityScanner) return;
        // Returns unless the event reports a five-second repeat, so the scan is logged at that
        // interval rather than every second.
        if (!event.repeatSeconds(5)) return;
        // Without a player or level there is no world to scan, so even the header line is skipped.
        if (client.player == null || client.level == null) return;

        List<Entity> nearby = getNearbyEntities();
        Bax.LOGGER.info("[EntityScanner] {} entities within {}m:", nearby.size(), SCAN_RADIUS);
        for (Entity entity : nearby) logEntity(entity);
    }

    /**
     * Unlike the timed log, this reports "Not in a world" in chat instead of returning silently.
     * For three nearby entities the header reads "3 entities within 10m:", because %.0f prints
     * 10.0 as 10.
     */
    public static void scanToChat() {
        if (client.player == null || client.level == null) {
            ChatUtils.modMessage("§cNot in a world");
            return;
        }
        List<Entity> nearby = getNearbyEntities();
        ChatUtils.modMessage(String.format("§f%d §7entities within §f%.0fm§7:", nearby.size(), SCAN_RADIUS));
        for (Entity entity : nearby) sendEntity(entity);
    }

    /**
     * Always sends a header line and a position line. It then adds an optional custom name line,
     * and either an armor stand flags line or a health line.
     */
    private static void sendEntity(Entity entity) {
        String type   = entity.getType().toShortString();
        String tc     = getTypeColor(entity);
        String name   = entity.getName().getString();
        double dist   = entity.distanceTo(client.player);

        send(String.format(" §%s%s §f%s §8- §7%.1fm", tc, type, name, dist));
        // Only the first 8 characters of the UUID string are shown, to keep the line short.
        send(String.format("  §7Pos §f%.1f %.1f %.1f §8| §7ID §f%d §8| §7UUID §8%s",
                entity.getX(), entity.getY(), entity.getZ(),
                entity.getId(), entity.getUUID().toString().substring(0, 8)));

        // The custom name is shown only when, once its color codes are stripped, it differs from
        // the display name, so it is not printed twice.
        if (entity.hasCustomName() && entity.getCustomName() != null) {
            String cleanCustom = StringUtils.noColorCodes(entity.getCustomName().getString());
            if (!cleanCustom.equals(name)) send(String.format("  §7Name §f%s", cleanCustom));
        }

        // Armor stands are tested before LivingEntity because they are living entities too. This
        // way they get flags instead of a health line.
        if (entity instanceof ArmorStand as) {
            List<String> flags = new ArrayList<>();
            if (as.isSmall()) flags.add("Small");
            if (as.isMarker()) flags.add("Marker");
            if (as.isInvisible()) flags.add("Invis");
            if (as.isNoGravity()) flags.add("NoGrav");
            // The flags line is omitted entirely when none of the four flags is set.
            if (!flags.isEmpty()) send(String.format("  §8[%s]", String.join(" §8| ", flags)));
        } else if (entity instanceof LivingEntity le) {
            float hp    = le.getHealth();
            float maxHp = le.getMaxHealth();
            // With maxHp 20, health above 13.2 is green, above 6.6 is yellow, and anything else is
            // red; 10 HP therefore shows yellow.
            String hc   = hp > maxHp * 0.66F ? "a" : hp > maxHp * 0.33F ? "e" : "c";
            send(String.format("  §7HP §%s%.0f§7/§%s%.0f", hc, hp, hc, maxHp));
        }
    }

    // color codes: 6=armor stand, b=player, a=living, e=other
    private static String getTypeColor(Entity entity) {
        // The order matters: players and armor stands are also LivingEntity, so they must be
        // matched before the generic living case.
        if (entity instanceof ArmorStand) return "6";
        if (entity instanceof Player) return "b";
        if (entity instanceof LivingEntity) return "a";
        return "e";
    }

    private static void send(String message) {
        // Messages are dropped silently if the player disappears mid-scan. Passing false puts the
        // text in chat rather than the action bar.
        if (client.player == null) return;
        client.player.displayClientMessage(Component.literal(message), false);
    }

    private static List<Entity> getNearbyEntities() {
        List<Entity> result = new ArrayList<>();
        if (client.player == null || client.level == null) return result;
        // Comparing squared distances avoids a square root for each entity; a radius of 10 gives
        // 100.
        double radiusSq = SCAN_RADIUS * SCAN_RADIUS;
        for (Entity entity : client.level.entitiesForRendering()) {
            // The player is skipped by identity, so a scan never lists yourself.
            if (entity == client.player) continue;
            if (entity.distanceToSqr(client.player) <= radiusSq) result.add(entity);
        }
        // Sorts ascending by distance, recomputing both distances on each comparison.
        result.sort((a, b) -> Double.compare(a.distanceTo(client.player), b.distanceTo(client.player)));
        return result;
    }

    private void logEntity(Entity entity) {
        String type       = entity.getType().toShortString();
        String name       = entity.getName().getString();
        // The log shows "none" when the entity has no custom name.
        String customName = entity.hasCustomName() && entity.getCustomName() != null
                ? entity.getCustomName().getString() : "none";
        // The size is taken from the entity's current pose and formatted as width x height to two
        // decimals.
        String dims = String.format("%.2f x %.2f",
                entity.getDimensions(entity.getPose()).width(),
                entity.getDimensions(entity.getPose()).height());

        // Coordinates are formatted to one decimal beforehand, since the {} placeholders print
        // values unformatted.
        Bax.LOGGER.info("[EntityScanner]   {} | name={} | custom={} | uuid={} | pos=[{}, {}, {}] | dims={}",
                type, name, customName, entity.getUUID(),
                String.format("%.1f", entity.getX()),
                String.format("%.1f", entity.getY()),
                String.format("%.1f", entity.getZ()),
                dims);
    }
}
