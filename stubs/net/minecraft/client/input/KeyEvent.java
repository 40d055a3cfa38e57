// Stand-in for Minecraft's KeyEvent (GLFW key code, scancode, modifiers).
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {}
