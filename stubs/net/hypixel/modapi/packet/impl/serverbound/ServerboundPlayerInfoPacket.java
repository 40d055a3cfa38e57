// Stand-in for the Hypixel Mod API's PlayerInfo request.
package net.hypixel.modapi.packet.impl.serverbound;

import net.hypixel.modapi.packet.HypixelPacket;

public class ServerboundPlayerInfoPacket implements HypixelPacket {}
