package brinerix.bax.utils;

/**
 * Account state for the gated features.
 */
public final class BaxApiClient {
    private BaxApiClient() {}

    /** True when the account passes the account check, so the gated features run. */
    public static boolean isLocked() {
        return AuthUtils.isAllowed();
    }
}
