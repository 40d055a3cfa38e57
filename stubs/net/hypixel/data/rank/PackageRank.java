// Stand-in for the Hypixel Mod API's PackageRank.
package net.hypixel.data.rank;

public enum PackageRank { NONE, VIP, VIP_PLUS, MVP, MVP_PLUS }
