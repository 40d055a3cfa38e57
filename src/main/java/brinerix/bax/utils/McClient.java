/*
 * Static shortcuts to the Minecraft client instance; each call reads it anew, so screen and
 * hitResult reflect the moment of the call.
 */
package brinerix.bax.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.phys.HitResult;

/**
 * Short access to the client.
 */
public final class McClient {
    private McClient() {}

    public static Minecraft mc() { return Minecraft.getInstance(); }
    public static Screen screen() { return mc().screen; }
    public static HitResult hitResult() { return mc().hitResult; }
    public static void showScreen(Screen screen) { mc().setScreen(screen); }
}
