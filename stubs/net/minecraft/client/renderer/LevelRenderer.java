// Stand-in for Minecraft's LevelRenderer: counts full chunk rebuilds.
package net.minecraft.client.renderer;

public class LevelRenderer {
    private int rebuilds;

    public void allChanged() { rebuilds++; }

    public int getRebuilds() { return rebuilds; }
}
