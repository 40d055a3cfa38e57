// Stand-in for Minecraft's Window: framebuffer size, GUI
// scale and the GLFW handle (0 when the host runs without a window).
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;
    private final double guiScale;
    private final long handle;

    public Window(int width, int height, double guiScale, long handle) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
        this.handle = handle;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public double getGuiScale() { return guiScale; }
    public long handle() { return handle; }
    public int getGuiScaledWidth() { return (int) Math.ceil(width / guiScale); }
    public int getGuiScaledHeight() { return (int) Math.ceil(height / guiScale); }
}
