package brinerix.bax.features.debug;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import brinerix.bax.Bax;
import brinerix.bax.BaxClient;
import brinerix.bax.event.HandleEvent;
import brinerix.bax.event.types.SecondPassedEvent;
import brinerix.bax.module.BaxModule;
import brinerix.bax.utils.ChatUtils;
import brinerix.bax.utils.StringUtils;

/**
 * Debug module that lists entities near the player, logging them every five seconds or sending
 * them to chat on demand; it does nothing unless dev mode and its own toggle are both on.
 */
@BaxModule("Entity Scanner")
@Environment(EnvType.CLIENT)
public class EntityScanner {

    private static final class_310 client = class_310.method_1551();

    private static final double SCAN_RADIUS = 10.0;

    @HandleEvent
    public void onSecond(SecondPassedEvent event) {
        if (!BaxClient.config.isDev || !BaxClient.config.dev.entityScanner) return;
        // Runs on only one in every five second events, so the log is not flooded.
        if (!event.repeatSeconds(5)) return;
        // Both the player and the world must exist, since the scan measures distances from the
        // player.
        if (client.field_1724 == null || client.field_1687 == null) return;

        List<class_1297> nearby = getNearbyEntities();
        Bax.LOGGER.info("[EntityScanner] {} entities within {}m:", nearby.size(), SCAN_RADIUS);
        for (class_1297 entity : nearby) logEntity(entity);
    }

    /**
     * Sends the scan to chat instead of the log, and reports in chat when there is no world to
     * scan.
     */
    public static void scanToChat() {
        if (client.field_1724 == null || client.field_1687 == null) {
            ChatUtils.modMessage("§cNot in a world");
            return;
        }
        List<class_1297> nearby = getNearbyEntities();
        ChatUtils.modMessage(String.format("§f%d §7entities within §f%.0fm§7:", nearby.size(), SCAN_RADIUS));
        for (class_1297 entity : nearby) sendEntity(entity);
    }

    /**
     * Sends one entity as two or more chat lines: type, name and distance first, then position, ID
     * and the first eight characters of its UUID.
     */
    private static void sendEntity(class_1297 entity) {
        String type   = entity.method_5864().method_35050();
        String tc     = getTypeColor(entity);
        String name   = entity.method_5477().getString();
        double dist   = entity.method_5739(client.field_1724);

        send(String.format(" §%s%s §f%s §8- §7%.1fm", tc, type, name, dist));
        send(String.format("  §7Pos §f%.1f %.1f %.1f §8| §7ID §f%d §8| §7UUID §8%s",
                entity.method_23317(), entity.method_23318(), entity.method_23321(),
                entity.method_5628(), entity.method_5667().toString().substring(0, 8)));

        // The custom name is shown only when its color-stripped text differs from the plain name,
        // so it never repeats.
        if (entity.method_16914() && entity.method_5797() != null) {
            String cleanCustom = StringUtils.noColorCodes(entity.method_5797().getString());
            if (!cleanCustom.equals(name)) send(String.format("  §7Name §f%s", cleanCustom));
        }

        // Armor stands are tested before other living entities, so they show flags instead of
        // health.
        if (entity instanceof class_1531 as) {
            List<String> flags = new ArrayList<>();
            if (as.method_6914()) flags.add("Small");
            if (as.method_6912()) flags.add("Marker");
            if (as.method_5767()) flags.add("Invis");
            if (as.method_5740()) flags.add("NoGrav");
            if (!flags.isEmpty()) send(String.format("  §8[%s]", String.join(" §8| ", flags)));
        } else if (entity instanceof class_1309 le) {
            float hp    = le.method_6032();
            float maxHp = le.method_6063();
            // Health color is green above 66% of max, yellow above 33%, red otherwise; for example
            // 10 of 20 HP is yellow.
            String hc   = hp > maxHp * 0.66F ? "a" : hp > maxHp * 0.33F ? "e" : "c";
            send(String.format("  §7HP §%s%.0f§7/§%s%.0f", hc, hp, hc, maxHp));
        }
    }

    // color codes: 6=armor stand, b=player, a=living, e=other
    private static String getTypeColor(class_1297 entity) {
        if (entity instanceof class_1531) return "6";
        if (entity instanceof class_1657) return "b";
        if (entity instanceof class_1309) return "a";
        return "e";
    }

    private static void send(String message) {
        // Returns without sending if the player has left the world since the scan started.
        if (client.field_1724 == null) return;
        client.field_1724.method_7353(class_2561.method_43470(message), false);
    }

    /**
     * Returns entities within SCAN_RADIUS of the player, nearest first, leaving out the player;
     * the list is empty with no world.
     */
    private static List<class_1297> getNearbyEntities() {
        List<class_1297> result = new ArrayList<>();
        if (client.field_1724 == null || client.field_1687 == null) return result;
        // Compares squared distances, so no square root is taken for each entity.
        double radiusSq = SCAN_RADIUS * SCAN_RADIUS;
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity == client.field_1724) continue;
            if (entity.method_5858(client.field_1724) <= radiusSq) result.add(entity);
        }
        // Sorting uses true distance, which gives the same order as squared distance.
        result.sort((a, b) -> Double.compare(a.method_5739(client.field_1724), b.method_5739(client.field_1724)));
        return result;
    }

    /**
     * Writes one entity to the log, with "none" in place of a missing custom name.
     */
    private void logEntity(class_1297 entity) {
        String type       = entity.method_5864().method_35050();
        String name       = entity.method_5477().getString();
        String customName = entity.method_16914() && entity.method_5797() != null
                ? entity.method_5797().getString() : "none";
        String dims = String.format("%.2f x %.2f",
                entity.method_18377(entity.method_18376()).comp_2185(),
                entity.method_18377(entity.method_18376()).comp_2186());

        Bax.LOGGER.info("[EntityScanner]   {} | name={} | custom={} | uuid={} | pos=[{}, {}, {}] | dims={}",
                type, name, customName, entity.method_5667(),
                String.format("%.1f", entity.method_23317()),
                String.format("%.1f", entity.method_23318()),
                String.format("%.1f", entity.method_23321()),
                dims);
    }
}
