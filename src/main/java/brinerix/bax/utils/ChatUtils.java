package brinerix.bax.utils;

import net.minecraft.network.chat.Component;

/**
 * Client-side chat lines.
 */
public final class ChatUtils {
    private static final String PREFIX = "\u00A78[\u00A7bBax\u00A78] \u00A77";

    private ChatUtils() {}

    /** A chat line with the mod's prefix. */
    public static void modMessage(String message) {
        systemMessage(Component.literal(PREFIX + message));
    }

    public static void systemMessage(Component message) {
        McClient.mc().gui.getChat().addMessage(message);
    }
}
