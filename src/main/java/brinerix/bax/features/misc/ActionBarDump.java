package brinerix.bax.features.misc;

import net.minecraft.network.chat.Component;

import brinerix.bax.utils.ChatUtils;
import brinerix.bax.utils.StringUtils;

/**
 * When enabled, every action-bar text passed in is mirrored to chat
 * as a set of [AB] rows for inspection.
 */
public final class ActionBarDump {
    private ActionBarDump() {}

    private static boolean enabled = false;
    private static String lastText = null;

    /**
     * Returns the new state. Clearing lastText means the first text after a toggle is always
     * dumped, even if it is unchanged.
     */
    public static boolean toggle() {
        enabled = !enabled;
        lastText = null; // start fresh on each toggle
        return enabled;
    }

    /**
     * text must be non-null, because text.equals(lastText) would throw on null.
     */
    public static void onActionBar(String text) {
        if (!enabled) return;
        // Skip repeats of the previous text so chat isn't flooded.
        if (text.equals(lastText)) return;
        lastText = text;

        // Up to three rows, same text in different forms:
        //   1. raw text with §-codes shown as '&',
        //   2. plain text with colour codes stripped,
        //   3. escaped non-ASCII, only when it differs from the plain text.
        ChatUtils.systemMessage(Component.literal("§8[§bAB§8] §f" + text.replace('§', '&')));
        String clean = StringUtils.noColorCodes(text);
        ChatUtils.systemMessage(Component.literal("§8[§bAB§8] §7" + clean));
        String escaped = StringUtils.escapeNonAscii(clean);
        if (!escaped.equals(clean)) {
            ChatUtils.systemMessage(Component.literal("§8[§bAB§8] §8" + escaped));
        }
    }
}
