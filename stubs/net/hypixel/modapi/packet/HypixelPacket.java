// Stand-in for the Hypixel Mod API's packet type.
package net.hypixel.modapi.packet;

public interface HypixelPacket {}
