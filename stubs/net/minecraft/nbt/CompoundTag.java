// Stand-in for Minecraft's CompoundTag (string values only).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds strings only; Minecraft's CompoundTag stores every NBT tag type.
     */
    private final Map<String, String> strings = new HashMap<>();

    public void putString(String key, String value) { strings.put(key, value); }

    public String getStringOr(String key, String fallback) { return strings.getOrDefault(key, fallback); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.strings.putAll(strings);
        return copy;
    }
}
