/*
 * Holds one item's mutable access count and last-access time in milliseconds, both public so
 * callers update them directly.
 */
package brinerix.bax.features.screen.storage;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Frecency data for a single item.
 */
@Environment(EnvType.CLIENT)
public class FrecencyEntry {
    public int accessCount;
    public long lastAccessMs;

    public FrecencyEntry(int accessCount, long lastAccessMs) {
        this.accessCount = accessCount;
        this.lastAccessMs = lastAccessMs;
    }
}
