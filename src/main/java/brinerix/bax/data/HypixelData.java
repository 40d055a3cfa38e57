/*
 * Tracks where the player is by combining three sources: Hypixel Mod API packets, fed into the
 * location, party and player-info providers; the sidebar scoreboard, read on demand for the
 * sub-location; and chat, scanned for the profile line. init() must run at start so that the API
 * handlers and the chat listener exist. Before the first location packet, every query reports not
 * on Hypixel and an UNKNOWN island. A change of island is found by comparing the island before and
 * after each location packet, and is posted as IslandChangeEvent.
 */
package brinerix.bax.data;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.hypixel.modapi.HypixelModAPI;
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPartyInfoPacket;
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPlayerInfoPacket;
import net.hypixel.modapi.packet.impl.clientbound.event.ClientboundLocationPacket;
import net.hypixel.modapi.packet.impl.serverbound.ServerboundPartyInfoPacket;
import net.hypixel.modapi.packet.impl.serverbound.ServerboundPlayerInfoPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerScoreEntry;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

import brinerix.bax.event.EventBus;
import brinerix.bax.event.types.IslandChangeEvent;
import brinerix.bax.utils.StringUtils;

/**
 * Where the player is on Hypixel, from the Hypixel Mod API, the scoreboard sidebar and chat.
 */
public final class HypixelData {
    private static final String PROFILE_PREFIX = "You are playing on profile:";
    private static final String LOCATION_SYMBOL = "\u23E3";

    private static final LocationProvider locationProvider = new LocationProvider();
    private static final PartyProvider partyProvider = new PartyProvider();
    private static final PlayerInfoProvider playerInfoProvider = new PlayerInfoProvider();
    private static String currentProfile = "";

    private HypixelData() {}

    public static void init() {
        HypixelModAPI api = HypixelModAPI.getInstance();
        // Location is an event packet, so it must be subscribed to before it is sent; party and
        // player info come only as replies to the requests sent in onLocation.
        api.subscribeToEventPacket(ClientboundLocationPacket.class);
        api.createHandler(ClientboundLocationPacket.class, HypixelData::onLocation);
        api.createHandler(ClientboundPartyInfoPacket.class, partyProvider::update);
        api.createHandler(ClientboundPlayerInfoPacket.class, playerInfoProvider::update);

        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            if (overlay) return;
            String text = StringUtils.noColorCodes(message.getString()).trim();
            // Keeps whatever follows the prefix, e.g. "You are playing on profile: Apple" gives
            // "Apple".
            if (text.startsWith(PROFILE_PREFIX)) currentProfile = text.substring(PROFILE_PREFIX.length()).trim();
        });
    }

    /** Each server switch sends a location; the party and rank are asked for again then. */
    private static void onLocation(ClientboundLocationPacket packet) {
        // Read before the update so that the old and new island can be compared.
        IslandType before = getCurrentIsland();
        locationProvider.update(packet);
        HypixelModAPI.getInstance().sendPacket(new ServerboundPartyInfoPacket());
        HypixelModAPI.getInstance().sendPacket(new ServerboundPlayerInfoPacket());
        // Leaving SkyBlock also counts as a change, since the island then becomes UNKNOWN.
        if (getCurrentIsland() != before) EventBus.post(new IslandChangeEvent());
    }

    /** The Mod API only sends locations on Hypixel. */
    public static boolean isOnHypixel() {
        return locationProvider.isAvailable();
    }

    public static boolean isOnSkyblock() {
        // Comparing from the literal's side makes a null server type give false.
        return "SKYBLOCK".equals(locationProvider.getServerType());
    }

    public static IslandType getCurrentIsland() {
        if (!isOnSkyblock()) return IslandType.UNKNOWN;
        // The map is null when the last packet had none; fromAreaName is passed it as it is.
        return IslandType.fromAreaName(locationProvider.getMap());
    }

    /** The sidebar line that starts with the location symbol, or null when there is none. */
    public static Location getCurrentLocation() {
        Minecraft mc = Minecraft.getInstance();
        // With no world loaded there is no scoreboard to read.
        if (mc.level == null) return null;
        Scoreboard scoreboard = mc.level.getScoreboard();
        Objective sidebar = scoreboard.getDisplayObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) return null;
        for (PlayerScoreEntry entry : scoreboard.listPlayerScores(sidebar)) {
            // Each line is drawn as its holder's team prefix, its name and the team's suffix.
            Component drawn = PlayerTeam.formatNameForTeam(scoreboard.getPlayersTeam(entry.owner()), entry.ownerName());
            String line = StringUtils.noColorCodes(drawn.getString()).trim();
            // The first matching line wins; the symbol and the spaces around it are cut off the
            // name.
            if (line.startsWith(LOCATION_SYMBOL)) return new Location(line.substring(LOCATION_SYMBOL.length()).trim());
        }
        return null;
    }

    /** The profile named by the last "You are playing on profile" chat line; "" when unknown. */
    public static String getCurrentProfile() {
        return currentProfile;
    }

    public static LocationProvider getLocationProvider() { return locationProvider; }
    public static PartyProvider getPartyProvider() { return partyProvider; }
    public static PlayerInfoProvider getPlayerInfoProvider() { return playerInfoProvider; }
}
