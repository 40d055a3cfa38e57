// Stand-in for Minecraft's CharacterEvent (typed code point, modifiers).
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {}
