package brinerix.bax.utils;

/**
 * Text helpers for Minecraft strings.
 */
public final class StringUtils {
    private StringUtils() {}

    /** Removes section-sign colour and format codes, e.g. "§aHi" gives "Hi". */
    public static String noColorCodes(String text) {
        return text.replaceAll("\u00A7.", "");
    }

    /** Writes every character outside ASCII as a \\uXXXX escape. */
    public static String escapeNonAscii(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c < 128) sb.append(c);
            else sb.append(String.format("\\u%04X", (int) c));
        }
        return sb.toString();
    }
}
