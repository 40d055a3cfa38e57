/*
 * Stores the rank fields and prefix from the most recent player info packet, which HypixelData
 * requests on each location packet. Every field is null and isAvailable is false until the first
 * reply arrives.
 */
package brinerix.bax.data;

import net.hypixel.data.rank.MonthlyPackageRank;
import net.hypixel.data.rank.PackageRank;
import net.hypixel.data.rank.PlayerRank;
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPlayerInfoPacket;

/**
 * The last player info packet from the Hypixel Mod API.
 */
public class PlayerInfoProvider {
    private boolean available = false;
    private PlayerRank playerRank;
    private PackageRank packageRank;
    private MonthlyPackageRank monthlyPackageRank;
    private String prefix;

    void update(ClientboundPlayerInfoPacket packet) {
        playerRank = packet.getPlayerRank();
        packageRank = packet.getPackageRank();
        monthlyPackageRank = packet.getMonthlyPackageRank();
        // The prefix is optional in the packet and is kept as null when absent; the ranks are
        // stored as given.
        prefix = packet.getPrefix().orElse(null);
        available = true;
    }

    public boolean isAvailable() { return available; }
    public PlayerRank getPlayerRank() { return playerRank; }
    public PackageRank getPackageRank() { return packageRank; }
    public MonthlyPackageRank getMonthlyPackageRank() { return monthlyPackageRank; }
    public String getPrefix() { return prefix; }
}
