// Stand-in for the Hypixel Mod API's location event packet.
package net.hypixel.modapi.packet.impl.clientbound.event;

import java.util.Optional;

import net.hypixel.data.type.ServerType;
import net.hypixel.modapi.packet.EventPacket;

public class ClientboundLocationPacket implements EventPacket {
    private final String serverName;
    private final ServerType serverType;
    private final String lobbyName;
    private final String mode;
    private final String map;

    public ClientboundLocationPacket(String serverName, ServerType serverType, String lobbyName, String mode, String map) {
        this.serverName = serverName;
        this.serverType = serverType;
        this.lobbyName = lobbyName;
        this.mode = mode;
        this.map = map;
    }

    public String getServerName() { return serverName; }
    public Optional<ServerType> getServerType() { return Optional.ofNullable(serverType); }
    public Optional<String> getLobbyName() { return Optional.ofNullable(lobbyName); }
    public Optional<String> getMode() { return Optional.ofNullable(mode); }
    public Optional<String> getMap() { return Optional.ofNullable(map); }
}
