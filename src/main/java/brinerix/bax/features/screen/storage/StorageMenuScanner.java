/*
 * Registers an observer keyed by "Storage", passing a supplier that reads the storage-enabled
 * config, and attaches a slot listener to each handler it receives. The listener sets a shared
 * static flag once any slot holds a non-empty stack, then skips all later updates.
 */
package brinerix.bax.features.screen.storage;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1712;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import brinerix.bax.BaxClient;
import brinerix.bax.features.screen.ScreenReplacementRegistry;

/**
 * Watches the storage menu slots when the storage screen opens.
 */
@Environment(EnvType.CLIENT)
public class StorageMenuScanner {
    private static boolean scanned = false;

    public static void register() {
        ScreenReplacementRegistry.observe("Storage",
                StorageMenuScanner::onStorageScreenOpen,
                () -> BaxClient.config.storage.enabled);
    }

    private static void onStorageScreenOpen(class_1707 handler,
                                             class_2561 title) {
        // Reset on each open so a flag left by an earlier menu doesn't stop the new listener.
        scanned = false;

        handler.method_7596(new class_1712() {
            @Override
            public void method_7635(class_1703 screenHandler,
                                     int slotId,
                                     class_1799 stack) {
                if (scanned) return;
                // Marks the menu as scanned once any slot holds an item
                boolean hasData = false;
                // Checks every slot, not only slotId; if all are empty the flag stays false and
                // the next update scans again.
                for (int i = 0; i < handler.field_7761.size(); i++) {
                    if (!handler.method_7611(i).method_7677().method_7960()) {
                        hasData = true;
                        break;
                    }
                }
                if (!hasData) return;
                scanned = true;
            }

            // Property changes are ignored.
            @Override
            public void method_7633(class_1703 screenHandler,
                                         int property, int value) {}
        });
    }
}
