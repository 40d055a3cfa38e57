// Stand-in for the Hypixel Mod API's MonthlyPackageRank.
package net.hypixel.data.rank;

public enum MonthlyPackageRank { NONE, SUPERSTAR }
