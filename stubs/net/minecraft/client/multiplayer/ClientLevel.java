// Stand-in for Minecraft's ClientLevel: entities added by the server and the scoreboard.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class ClientLevel extends Level {
    private final Scoreboard scoreboard = new Scoreboard();

    public void addEntity(Entity entity) { entities.add(entity); }

    public Iterable<Entity> entitiesForRendering() { return List.copyOf(entities); }

    public Scoreboard getScoreboard() { return scoreboard; }
}
