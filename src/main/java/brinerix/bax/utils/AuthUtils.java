package brinerix.bax.utils;

import brinerix.bax.features.combat.MobHighlight;

/**
 * The account check that gates several features; it is the one in MobHighlight.
 */
public final class AuthUtils {
    private AuthUtils() {}

    public static boolean isAllowed() {
        return MobHighlight.isAllowed();
    }
}
