// Stand-in for the Hypixel Mod API client: handler registration, event subscriptions and packets
// sent to the server (kept in sent); the host delivers the server's packets through handle.
package net.hypixel.modapi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.hypixel.modapi.handler.ClientboundPacketHandler;
import net.hypixel.modapi.packet.EventPacket;
import net.hypixel.modapi.packet.HypixelPacket;

public class HypixelModAPI {
    private static final HypixelModAPI INSTANCE = new HypixelModAPI();

    private record Registration<T extends HypixelPacket>(Class<T> type, ClientboundPacketHandler<T> handler) {
        void offer(HypixelPacket packet) {
            if (type.isInstance(packet)) handler.handle(type.cast(packet));
        }
    }

    private final List<Registration<?>> handlers = new ArrayList<>();
    private final Set<Class<? extends EventPacket>> subscribed = new HashSet<>();
    public final List<HypixelPacket> sent = new ArrayList<>();

    public static HypixelModAPI getInstance() { return INSTANCE; }

    public <T extends HypixelPacket> void createHandler(Class<T> type, ClientboundPacketHandler<T> handler) {
        handlers.add(new Registration<>(type, handler));
    }

    public void subscribeToEventPacket(Class<? extends EventPacket> type) {
        subscribed.add(type);
    }

    public boolean sendPacket(HypixelPacket packet) {
        sent.add(packet);
        return true;
    }

    /** A packet from the server; event packets nobody subscribed to are not sent by it. */
    public void handle(HypixelPacket packet) {
        if (packet instanceof EventPacket && !subscribed.contains(packet.getClass())) return;
        for (Registration<?> r : handlers) r.offer(packet);
    }
}
