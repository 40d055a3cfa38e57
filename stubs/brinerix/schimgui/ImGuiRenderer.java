// Stand-in for the maker's ImGui renderer (brinerix.schimgui): ImGui calls made from a HUD or tick
// handler are deferred to the open ImGui frame and run before it ends.
package brinerix.schimgui;

import java.util.ArrayList;
import java.util.List;

public final class ImGuiRenderer {
    private static final List<Runnable> deferred = new ArrayList<>();

    private ImGuiRenderer() {}

    /** Ignored when no frame is open (ImGui not initialised). */
    public static void defer(Runnable task) {
        if (SchImGuiClient.isInFrame()) deferred.add(task);
    }

    static void runDeferred() {
        List<Runnable> tasks = new ArrayList<>(deferred);
        deferred.clear();
        tasks.forEach(Runnable::run);
    }
}
