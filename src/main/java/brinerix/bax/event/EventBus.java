/*
 * Dispatches events by reflection. register scans a module's class and its superclasses for
 * one-argument methods carrying HandleEvent and stores them; post checks each stored handler's
 * parameter type and filters before invoking it. Handlers run in registration order on the posting
 * thread, and a handler that throws is logged without stopping the rest.
 */
package brinerix.bax.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import brinerix.bax.Bax;
import brinerix.bax.data.HypixelData;
import brinerix.bax.data.IslandType;

/**
 * Calls the @HandleEvent methods of registered modules, inherited ones included, for each posted
 * event whose type and filters match.
 */
public final class EventBus {
    private record Handler(Object owner, Method method, Class<?> eventType, HandleEvent filter) {}

    /**
     * Copy-on-write, so a registration during a post does not disturb the loop in progress.
     */
    private static final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private EventBus() {}

    public static void register(Object module) {
        List<Handler> found = new ArrayList<>();
        // A method overridden in a subclass is registered once, through the subclass.
        Set<String> seen = new HashSet<>();
        for (Class<?> type = module.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                HandleEvent filter = method.getAnnotation(HandleEvent.class);
                if (method.getParameterCount() != 1) continue;
                // The key is the method name plus its parameter type, and it is recorded even for
                // methods without the annotation, so a subclass override without the annotation
                // hides an annotated superclass method.
                if (!seen.add(method.getName() + method.getParameterTypes()[0].getName()) || filter == null) continue;
                method.setAccessible(true);
                found.add(new Handler(module, method, method.getParameterTypes()[0], filter));
            }
        }
        handlers.addAll(found);
    }

    public static void post(Object event) {
        for (Handler h : handlers) {
            // isInstance means a handler that takes a supertype also gets the events of every
            // subtype.
            if (!h.eventType().isInstance(event)) continue;
            if (h.filter().onlyOnSkyblock() && !HypixelData.isOnSkyblock()) continue;
            IslandType island = h.filter().onlyOnIsland();
            if (island != IslandType.UNKNOWN && HypixelData.getCurrentIsland() != island) continue;
            try {
                h.method().invoke(h.owner(), event);
            } catch (InvocationTargetException e) {
                // The handler's own exception is logged, and the loop goes on to the next handler.
                Bax.LOGGER.error("{}.{} failed", h.owner().getClass().getSimpleName(), h.method().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                Bax.LOGGER.error("Cannot call {}", h.method(), e);
            }
        }
    }
}
