/*
 * Feeds Hypixel Mod API packets and chat lines into the client, then checks what HypixelData and
 * its location, party and player-info providers expose, and which EventBus handlers run. Listener
 * records calls from three handlers: one limited by its HandleEvent filter to SkyBlock, one to the
 * Mineshaft island, and one that receives island changes. TestClient.tick posts the tick event
 * that the first two filters act on. Location packets go through TestClient.location, which always
 * uses the same server name and sends no lobby name.
 */
package brinerix.bax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.hypixel.data.rank.MonthlyPackageRank;
import net.hypixel.data.rank.PackageRank;
import net.hypixel.data.rank.PlayerRank;
import net.hypixel.data.type.GameType;
import net.hypixel.modapi.HypixelModAPI;
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPartyInfoPacket;
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPlayerInfoPacket;
import net.hypixel.modapi.packet.impl.serverbound.ServerboundPartyInfoPacket;
import net.minecraft.network.chat.Component;

import brinerix.bax.TestClient;
import brinerix.bax.event.EventBus;
import brinerix.bax.event.HandleEvent;
import brinerix.bax.event.types.BaxTickEvent;
import brinerix.bax.event.types.IslandChangeEvent;

class HypixelDataTest {
    /** Records which of its handlers the event bus called. */
    public static class Listener {
        /**
         * Appended to in call order, so the list shows both which handlers ran and in what
         * sequence.
         */
        final List<String> calls = new ArrayList<>();

        @HandleEvent(onlyOnSkyblock = true)
        public void onSkyblockTick(BaxTickEvent event) { calls.add("skyblock"); }

        @HandleEvent(onlyOnIsland = IslandType.MINESHAFT)
        public void onMineshaftTick(BaxTickEvent event) { calls.add("mineshaft"); }

        @HandleEvent
        public void onIslandChange(IslandChangeEvent event) { calls.add("change"); }
    }

    @Test
    void packetsFillTheProvidersAndIslandChangesArePosted() {
        TestClient.start();
        Listener listener = new Listener();
        EventBus.register(listener);

        // A Bedwars location counts as Hypixel but not SkyBlock, so the island is UNKNOWN.
        TestClient.location(GameType.BEDWARS, "BEDWARS_EIGHT_ONE", "Lighthouse");
        assertTrue(HypixelData.isOnHypixel());
        assertFalse(HypixelData.isOnSkyblock());
        assertEquals(IslandType.UNKNOWN, HypixelData.getCurrentIsland());
        TestClient.tick(1);
        // Change events are filtered out of this check; it only requires that neither tick handler
        // ran outside SkyBlock.
        assertEquals(List.of(), listener.calls.stream().filter(c -> !c.equals("change")).toList());

        listener.calls.clear();
        TestClient.location(GameType.SKYBLOCK, "crystal_hollows", "Crystal Hollows");
        // The same SkyBlock location is sent twice but adds only one "change" to the expected list
        // below.
        TestClient.location(GameType.SKYBLOCK, "crystal_hollows", "Crystal Hollows");
        TestClient.tick(1);
        TestClient.location(GameType.SKYBLOCK, "mineshaft", "Mineshaft");
        TestClient.tick(1);
        // The sequence is change (Crystal Hollows), skyblock (first tick), change (Mineshaft),
        // then skyblock and mineshaft (second tick); the Mineshaft handler runs only on the tick
        // after the island becomes MINESHAFT.
        assertEquals(List.of("change", "skyblock", "change", "skyblock", "mineshaft"), listener.calls);
        LocationProvider loc = HypixelData.getLocationProvider();
        // The server type is the GameType name SKYBLOCK, while the gamemode is its display name
        // SkyBlock.
        assertEquals(List.of("mini1A", "SKYBLOCK", "SkyBlock", "mineshaft", "Mineshaft"),
                List.of(loc.getServerName(), loc.getServerType(), loc.getGamemode(), loc.getMode(), loc.getMap()));
        assertNull(loc.getLobbyName());
        // Entering SkyBlock sends a party info request, which appears in the API's sent list.
        assertTrue(HypixelModAPI.getInstance().sent.stream().anyMatch(ServerboundPartyInfoPacket.class::isInstance));

        UUID leader = UUID.randomUUID();
        // The leader is the only member, so the members equal Set.of(leader).
        HypixelModAPI.getInstance().handle(new ClientboundPartyInfoPacket(true, leader, Set.of(leader)));
        HypixelModAPI.getInstance().handle(new ClientboundPlayerInfoPacket(PlayerRank.NORMAL, PackageRank.MVP_PLUS,
                MonthlyPackageRank.SUPERSTAR, "[MVP++]"));
        PartyProvider party = HypixelData.getPartyProvider();
        PlayerInfoProvider info = HypixelData.getPlayerInfoProvider();
        assertTrue(party.isAvailable() && party.isInParty() && info.isAvailable());
        assertEquals(leader, party.getLeader());
        assertEquals(Set.of(leader), party.getMembers());
        assertEquals(MonthlyPackageRank.SUPERSTAR, info.getMonthlyPackageRank());
        assertEquals("[MVP++]", info.getPrefix());
    }

    @Test
    void profileComesFromItsChatLine() {
        TestClient.start();
        // This first line carries colour codes and arrives as a normal chat message; the profile
        // is read from it with the codes removed.
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(
                Component.literal("\u00A7aYou are playing on profile: \u00A7eMango"), false);
        // Flagged as an overlay by true, this line is ignored, so the profile stays Mango.
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(
                Component.literal("You are playing on profile: Lemon"), true);
        assertEquals("Mango", HypixelData.getCurrentProfile());
    }

    @Test
    void islandNamesMapToTypesIgnoringCaseAndSpaces() {
        // Case and surrounding spaces are ignored but the apostrophe is not, so "Spiders Den"
        // gives UNKNOWN, as does null.
        assertEquals(IslandType.SPIDERS_DEN, IslandType.fromAreaName("  spider's den "));
        assertEquals(IslandType.UNKNOWN, IslandType.fromAreaName("Spiders Den"));
        assertEquals(IslandType.UNKNOWN, IslandType.fromAreaName(null));
    }
}
