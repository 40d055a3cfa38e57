/*
 * Shows a dev-only HUD line with the current island and, when one is known, the location inside
 * it, joined by " - ". The constructor passes an id, a display name and sample text in that same
 * format.
 */
package brinerix.bax.features.debug;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import brinerix.bax.BaxClient;
import brinerix.bax.data.HypixelData;
import brinerix.bax.data.Location;
import brinerix.bax.hud.SimpleHudElement;
import brinerix.bax.module.BaxModule;

@BaxModule("Location Display")
@Environment(EnvType.CLIENT)
public class LocationDisplay extends SimpleHudElement {

    public LocationDisplay() {
        super("location_display", "Location Display", "Crystal Hollows - Goblin Holdout");
    }

    @Override
    public boolean isDevOnly() { return true; }

    @Override
    public boolean isEnabled() { return BaxClient.config.isDev && BaxClient.config.dev.locationDisplay; }

    @Override
    protected String getText() {
        String island = HypixelData.getCurrentIsland().getDisplayName();
        Location loc  = HypixelData.getCurrentLocation();
        // A null location leaves just the island name, with no trailing separator.
        return loc == null ? island : island + " - " + loc.getDisplayName();
    }
}
