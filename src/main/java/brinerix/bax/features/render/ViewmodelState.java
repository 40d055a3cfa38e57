/*
 * Static getters that let other code read the viewmodel settings; each call re-reads
 * BaxClient.config.misc.viewmodel, so edits made in the settings window appear on the next call.
 * The plain getters return stored values whether or not the feature is enabled, while the three
 * should* helpers also require isActive.
 */
package brinerix.bax.features.render;

import brinerix.bax.BaxClient;
import brinerix.bax.config.BaxConfig;

/**
 * Read-only static accessor over {@code BaxClient.config.misc.viewmodel}.
 */
public final class ViewmodelState {
    private ViewmodelState() {}

    private static BaxConfig.Misc.Viewmodel vm() {
        return BaxClient.config.misc.viewmodel;
    }

    public static boolean isActive()           { return vm().enabled; }

    public static float size()                 { return vm().size; }
    public static float x()                    { return vm().x; }
    public static float y()                    { return vm().y; }
    public static float z()                    { return vm().z; }
    public static float yaw()                  { return vm().yaw; }
    public static float pitch()                { return vm().pitch; }
    public static float roll()                 { return vm().roll; }

    public static boolean ignoreHaste()        { return vm().ignoreHaste; }
    public static int     speed()              { return vm().speed; }

    /**
     * Each returns false while the viewmodel is disabled, whatever its stored flag says.
     */
    public static boolean shouldNoEquipReset() { return isActive() && vm().noEquipReset; }
    public static boolean shouldStopSwing()    { return isActive() && vm().noSwing; }
    public static boolean shouldNotReSwing()   { return isActive() && vm().disableReSwing; }
}
