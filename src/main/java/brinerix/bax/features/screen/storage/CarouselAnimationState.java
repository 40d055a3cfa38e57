package brinerix.bax.features.screen.storage;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_640;

/**
 * Tracks the state of the carousel sliding animation.
 */
@Environment(EnvType.CLIENT)
public class CarouselAnimationState {

    private static boolean animating = false;
    private static long animStartTime = 0;
    private static int animDurationMs;
    private static int direction = 0;
    private static StoragePageId fromPage = null;
    private static StoragePageId toPage = null;

    /**
     * Starts a carousel slide animation.
     *
     * @param from      the page being left
     * @param to        the page being shown
     * @param dir       the slide direction
     */
    public static void startTransition(StoragePageId from, StoragePageId to, int dir) {
        animating = true;
        animStartTime = System.currentTimeMillis();
        animDurationMs = calculateDuration();
        direction = dir;
        fromPage = from;
        toPage = to;
    }

    /**
     * Gets the current animation progress (0.0 = start, 1.0 = end).
     * Uses a cubic ease-out curve over a duration derived from the player's ping.
     */
    public static float getProgress() {
        if (!animating) return 1.0f;

        // Wall-clock time, so a backwards clock change can make elapsed negative; t is only capped
        // above, not below.
        long elapsed = System.currentTimeMillis() - animStartTime;
        // Example: 150 ms into a 200 ms slide gives t = 0.75 and progress = 1 - 0.25^3 ≈ 0.984.
        float t = Math.min(1.0f, (float) elapsed / animDurationMs);
        // Cubic ease-out
        return 1.0f - (1.0f - t) * (1.0f - t) * (1.0f - t);
    }

    public static boolean isAnimating() {
        if (!animating) return false;
        // Clears the flag lazily, so the animation only ends once a caller polls this after the
        // duration has passed.
        if (getProgress() >= 1.0f) {
            animating = false;
            return false;
        }
        return true;
    }

    // Ping + 50 ms, clamped to 100..500 ms; 200 ms when not connected
    private static int calculateDuration() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.method_1562() != null) {
            class_640 entry =
                    client.method_1562().method_2871(client.field_1724.method_5667());
            // Falls back to 150 ms when the player has no tab-list entry, which gives a 200 ms
            // slide.
            int ping = (entry != null) ? entry.method_2959() : 150;
            // Example: ping 20 gives 100, ping 300 gives 350, ping 800 gives 500.
            return Math.max(100, Math.min(500, ping + 50));
        }
        return 200;
    }

    public static int getDirection() { return direction; }
    public static StoragePageId getFromPage() { return fromPage; }
    public static StoragePageId getToPage() { return toPage; }

    /**
     * Cancels the current animation immediately.
     */
    public static void cancel() {
        // Only clears the flag; direction and pages keep their last values and getProgress returns
        // 1.0 from now on.
        animating = false;
    }
}
