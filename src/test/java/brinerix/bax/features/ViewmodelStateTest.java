/*
 * Checks that ViewmodelState reads whatever Viewmodel object BaxClient.config.misc.viewmodel holds
 * at call time, and that the three swing flags come out true only while enabled is set.
 */
package brinerix.bax.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import brinerix.bax.BaxClient;
import brinerix.bax.TestClient;
import brinerix.bax.config.BaxConfig;
import brinerix.bax.features.render.ViewmodelState;

class ViewmodelStateTest {
    @Test
    void readsTheLiveConfigAndGatesTheSwingFlagsByEnabled() {
        TestClient.start();
        BaxConfig.Misc.Viewmodel vm = BaxClient.config.misc.viewmodel;
        vm.enabled = false;
        vm.noSwing = true;
        vm.noEquipReset = true;
        vm.disableReSwing = true;
        vm.size = 1.5f;
        assertEquals(1.5f, ViewmodelState.size());
        // With enabled false all three flags must be false though each was set true, while size
        // still reads 1.5, so only the flags are gated.
        assertFalse(ViewmodelState.shouldStopSwing() || ViewmodelState.shouldNoEquipReset() || ViewmodelState.shouldNotReSwing());
        BaxClient.config.misc.viewmodel = new BaxConfig.Misc.Viewmodel();
        BaxClient.config.misc.viewmodel.enabled = true;
        // A fresh object must give size 1 and, once enabled, a true re-swing flag and a false
        // stop-swing flag, so the test relies on those defaults.
        assertEquals(1f, ViewmodelState.size());
        assertTrue(ViewmodelState.isActive() && ViewmodelState.shouldNotReSwing());
        assertFalse(ViewmodelState.shouldStopSwing());
        // Puts a default object back so enabled does not stay on for later tests.
        BaxClient.config.misc.viewmodel = new BaxConfig.Misc.Viewmodel();
    }
}
