// Stand-in for the Hypixel Mod API's packet handler.
package net.hypixel.modapi.handler;

import net.hypixel.modapi.packet.HypixelPacket;

@FunctionalInterface
public interface ClientboundPacketHandler<T extends HypixelPacket> {
    void handle(T packet);
}
