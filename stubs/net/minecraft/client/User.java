// Stand-in for Minecraft's signed-in user. The host run plays offline: the profile id is the
// offline-mode UUID of the user name.
package net.minecraft.client;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public UUID getProfileId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
