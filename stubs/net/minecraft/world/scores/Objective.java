// Stand-in for Minecraft's scoreboard objective.
package net.minecraft.world.scores;

public record Objective(String name) {}
