/*
 * Reports the dev flag of the loaded config, read afresh on each call.
 */
package brinerix.bax.utils;

import brinerix.bax.BaxClient;

public final class DevUtils {
    private DevUtils() {}

    public static boolean isDev() {
        return BaxClient.config.isDev;
    }
}
