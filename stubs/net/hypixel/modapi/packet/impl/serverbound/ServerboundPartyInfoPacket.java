// Stand-in for the Hypixel Mod API's PartyInfo request.
package net.hypixel.modapi.packet.impl.serverbound;

import net.hypixel.modapi.packet.HypixelPacket;

public class ServerboundPartyInfoPacket implements HypixelPacket {}
