// Stand-in for Minecraft's scoreboard team: the prefix and suffix drawn around each member's name.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class PlayerTeam {
    private final Component prefix;
    private final Component suffix;

    public PlayerTeam(Component prefix, Component suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /** A name as the game draws it: the team's prefix, the name, the team's suffix; the name alone without a team. */
    public static Component formatNameForTeam(PlayerTeam team, Component name) {
        if (team == null) return name;
        return Component.literal(team.prefix.getString() + name.getString() + team.suffix.getString());
    }
}
