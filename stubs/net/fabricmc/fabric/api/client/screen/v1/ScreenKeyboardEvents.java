// Stand-in for Fabric API's per-screen keyboard events (cleared each time the screen initialises).
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

public final class ScreenKeyboardEvents {
    /**
     * A WeakHashMap stands in for Fabric API, which keeps these events on the Screen object
     * itself.
     */
    private static final Map<Screen, Event<AllowKeyPress>> ALLOW_KEY_PRESS = new WeakHashMap<>();

    private ScreenKeyboardEvents() {}

    public static Event<AllowKeyPress> allowKeyPress(Screen screen) {
        return ALLOW_KEY_PRESS.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(AllowKeyPress.class,
                listeners -> (sc, event) -> {
                    for (AllowKeyPress l : listeners) if (!l.allowKeyPress(sc, event)) return false;
                    return true;
                }));
    }

    /**
     * Fabric API has no such method and resets a screen's events itself when the screen is
     * initialised; here a caller must clear them.
     */
    public static void clear(Screen screen) {
        ALLOW_KEY_PRESS.remove(screen);
    }

    @FunctionalInterface
    public interface AllowKeyPress {
        boolean allowKeyPress(Screen screen, KeyEvent event);
    }
}
