/*
 * Stores the fields of the most recent location packet for HypixelData to query, with absent
 * optional values kept as null. update is package-private, so only classes in this package feed
 * it. Once the first packet arrives, available stays true.
 */
package brinerix.bax.data;

import net.hypixel.data.type.ServerType;
import net.hypixel.modapi.packet.impl.clientbound.event.ClientboundLocationPacket;

/**
 * The last location packet from the Hypixel Mod API.
 */
public class LocationProvider {
    private boolean available = false;
    private String serverName;
    private String serverType;
    private String gamemode;
    private String lobbyName;
    private String map;
    private String mode;

    void update(ClientboundLocationPacket packet) {
        serverName = packet.getServerName();
        // One server type gives two strings: its enum constant's name here and its display name on
        // the next line.
        serverType = packet.getServerType().map(ServerType::name).orElse(null);
        gamemode = packet.getServerType().map(ServerType::getName).orElse(null);
        lobbyName = packet.getLobbyName().orElse(null);
        map = packet.getMap().orElse(null);
        mode = packet.getMode().orElse(null);
        available = true;
    }

    public boolean isAvailable() { return available; }
    public String getServerName() { return serverName; }
    /** The server type's constant, e.g. SKYBLOCK. */
    public String getServerType() { return serverType; }
    /** The server type's display name, e.g. SkyBlock. */
    public String getGamemode() { return gamemode; }
    public String getLobbyName() { return lobbyName; }
    public String getMap() { return map; }
    public String getMode() { return mode; }
}
