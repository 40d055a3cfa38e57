// Stand-in for the Hypixel Mod API's PlayerRank.
package net.hypixel.data.rank;

public enum PlayerRank { NORMAL, YOUTUBER, GAME_MASTER, ADMIN }
