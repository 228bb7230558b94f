// Stand-in for Forge (FML and EventBus 7), which no registry serves: only what MinoMex calls.
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

/** A group of buses, one for each event type. */
public class BusGroup {
    private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> EventBus<T> busFor(Class<T> eventType) {
        return (EventBus<T>) buses.computeIfAbsent(eventType, type -> new EventBus<>());
    }
}
