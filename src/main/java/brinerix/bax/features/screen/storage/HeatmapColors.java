/*
 * Maps a 0..1 usage score to ARGB colors for a page's border, background and overlay, blending
 * from dark cold shades to lighter hot ones.
 */
package brinerix.bax.features.screen.storage;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import brinerix.bax.utils.ColorUtils;

@Environment(EnvType.CLIENT)
public final class HeatmapColors {

    private static final int COLD_BORDER = 0xFF2A2A35;
    private static final int HOT_BORDER  = 0xFF3E3E50;

    private static final int COLD_BG = 0xFF18181F;
    private static final int HOT_BG  = 0xFF262633;

    private HeatmapColors() {}

    public static int getBorder(float score) {
        return ColorUtils.lerp(COLD_BORDER, HOT_BORDER, score);
    }

    public static int getBackground(float score) {
        return ColorUtils.lerp(COLD_BG, HOT_BG, score);
    }

    /**
     * Scores below 0.01 get a fixed faint black overlay. Otherwise alpha is score times 20,
     * truncated, so 1.0 gives 20 and 0.5 gives 10.
     */
    public static int getOverlay(float score) {
        if (score < 0.01f) return 0x08000000;
        int alpha = (int)(score * 20);
        return ColorUtils.rgba(200, 200, 220, alpha);
    }
}
