// Stand-in for Forge (FML and EventBus 7), which no registry serves: only what MinoMex calls.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Posted on the mod bus group for mods to add their key mappings. */
public class RegisterKeyMappingsEvent {
    public static EventBus<RegisterKeyMappingsEvent> getBus(BusGroup group) {
        return group.busFor(RegisterKeyMappingsEvent.class);
    }

    public void register(KeyMapping mapping) {
        KeyMapping.registerMapping(mapping);
    }
}
