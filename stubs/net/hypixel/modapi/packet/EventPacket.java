// Stand-in for the Hypixel Mod API's event packets: the server sends them only once subscribed.
package net.hypixel.modapi.packet;

public interface EventPacket extends HypixelPacket {}
