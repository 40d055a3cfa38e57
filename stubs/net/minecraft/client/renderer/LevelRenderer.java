// Stand-in for Minecraft's LevelRenderer. The host draws no chunks, so a full rebuild has nothing to do.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public void allChanged() {}
}
