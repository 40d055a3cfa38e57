/*
 * Stores the party state from the most recent party info packet, which HypixelData's handler
 * passes to the package-private update. Before any packet, members is an empty set and leader is
 * null.
 */
package brinerix.bax.data;

import java.util.Set;
import java.util.UUID;

import net.hypixel.modapi.packet.impl.clientbound.ClientboundPartyInfoPacket;

/**
 * The last party info packet from the Hypixel Mod API.
 */
public class PartyProvider {
    private boolean available = false;
    private boolean inParty = false;
    private UUID leader;
    private Set<UUID> members = Set.of();

    void update(ClientboundPartyInfoPacket packet) {
        inParty = packet.isInParty();
        leader = packet.getLeader().orElse(null);
        members = packet.getMembers();
        available = true;
    }

    public boolean isAvailable() { return available; }
    public boolean isInParty() { return inParty; }
    public UUID getLeader() { return leader; }
    public Set<UUID> getMembers() { return members; }
}
