// Stand-in for Minecraft's Scoreboard: displayed objectives, their scores (highest first) and the
// teams of score holders.
package net.minecraft.world.scores;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final Map<DisplaySlot, Objective> displayed = new EnumMap<>(DisplaySlot.class);
    private final Map<Objective, List<PlayerScoreEntry>> scores = new HashMap<>();
    private final Map<String, PlayerTeam> teams = new HashMap<>();

    public Objective getDisplayObjective(DisplaySlot slot) { return displayed.get(slot); }

    public void setDisplayObjective(DisplaySlot slot, Objective objective) { displayed.put(slot, objective); }

    public void setScore(Objective objective, String owner, int value) {
        List<PlayerScoreEntry> list = scores.computeIfAbsent(objective, o -> new ArrayList<>());
        list.removeIf(e -> e.owner().equals(owner));
        list.add(new PlayerScoreEntry(owner, value));
        // Keeps each objective's entries sorted highest score first; Minecraft's listPlayerScores
        // makes no such order, so its callers sort the scores themselves.
        list.sort(Comparator.comparingInt(PlayerScoreEntry::value).reversed());
    }

    public void removeObjective(Objective objective) {
        scores.remove(objective);
        displayed.values().remove(objective);
    }

    public void addPlayerToTeam(String player, PlayerTeam team) { teams.put(player, team); }

    public PlayerTeam getPlayersTeam(String player) { return teams.get(player); }

    public Collection<PlayerScoreEntry> listPlayerScores(Objective objective) {
        return List.copyOf(scores.getOrDefault(objective, List.of()));
    }
}
