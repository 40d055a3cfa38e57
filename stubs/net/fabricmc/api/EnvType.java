// Stand-in for Fabric Loader's EnvType (Fabric Loader is not served by any registry reached here).
package net.fabricmc.api;

public enum EnvType { CLIENT }
