// Stand-in for the Hypixel Mod API's game types (a few of them).
package net.hypixel.data.type;

public enum GameType implements ServerType {
    BEDWARS("Bed Wars"), SKYWARS("SkyWars"), DUELS("Duels"), HOUSING("Housing"), SKYBLOCK("SkyBlock"),
    MAIN("Main Lobby"), LIMBO("Limbo");

    private final String name;

    GameType(String name) {
        this.name = name;
    }

    @Override
    public String getName() { return name; }
}
