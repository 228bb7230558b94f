/*
 * Registers a toggle key mapping and a per-tick client callback with Forge's event system,
 * locating every Forge type by name at runtime so the same code runs against either event bus
 * generation. register() builds the key mapping first and keeps it in a static field that both
 * listener lambdas read. A class probe picks the path: EventBus 7 asks each event class for its
 * bus, while EventBus 6 puts key registration on the mod bus and ticks on the global Forge bus.
 */
package com.minomex.minomex.forge;

import com.minomex.minomex.MinoMexCore;
import com.minomex.minomex.compat.Compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/**
 * Wires the shared core into Forge's event buses (EventBus 6 or 7, resolved
 * reflectively) and registers the toggle key mapping.
 */
final class ForgeClientHooks {

    private static final String REGISTER_KEY_MAPPINGS_EVENT =
            "net.minecraftforge.client.event.RegisterKeyMappingsEvent";
    private static final String CLIENT_TICK_POST_EVENT =
            "net.minecraftforge.event.TickEvent$ClientTickEvent$Post";
    private static final String FML_CONTEXT =
            "net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext";

    private static KeyMapping toggleKey;

    private ForgeClientHooks() {}

    static void register() throws ReflectiveOperationException {
        // The mapping is created before any listener is attached because both lambdas read
        // toggleKey and would otherwise see null.
        toggleKey = Compat.createKeyMapping(
                MinoMexCore.KEY_NAME,
                MinoMexCore.DEFAULT_KEY,
                MinoMexCore.MOD_ID,
                MinoMexCore.CATEGORY_PATH,
                MinoMexCore.LEGACY_CATEGORY);

        // Mod-bus listener: add the toggle key mapping.
        Consumer<Object> onRegisterKeyMappings = event -> {
            try {
                // The register method is looked up on the event's runtime class because the event
                // type is only known by name; failures are logged and swallowed instead of
                // propagating into bus dispatch.
                event.getClass().getMethod("register", KeyMapping.class).invoke(event, toggleKey);
            } catch (Throwable t) {
                MinoMexCore.LOGGER.error("Crystal Aura could not register its key mapping", t);
            }
        };

        // Per-tick work: handle toggle key presses, then tick the core.
        Consumer<Object> onClientTick = event -> {
            Minecraft client = Minecraft.getInstance();
            if (client == null) {
                return;
            }
            // consumeClick drains one queued press per call, so two presses in one tick toggle
            // twice and leave the state unchanged.
            while (toggleKey.consumeClick()) {
                MinoMexCore.toggle(client);
            }
            MinoMexCore.onClientTick(client);
        };

        // A missing event class throws ClassNotFoundException here, aborting register() before any
        // listener is attached.
        Class<?> registerEvent = Class.forName(REGISTER_KEY_MAPPINGS_EVENT);
        Class<?> tickEvent = Class.forName(CLIENT_TICK_POST_EVENT);

        if (isEventBus7()) {
            // EventBus 7: each event class resolves its own bus.
            addListenerEb7(registerEvent, onRegisterKeyMappings);
            addListenerEb7(tickEvent, onClientTick);
            MinoMexCore.LOGGER.info("Crystal Aura hooked into Forge (EventBus 7).");
        } else {
            // EventBus 6: key registration on the mod bus, ticks on the Forge bus.
            addListenerEb6(modEventBusEb6(), registerEvent, onRegisterKeyMappings);
            addListenerEb6(forgeEventBusEb6(), tickEvent, onClientTick);
            MinoMexCore.LOGGER.info("Crystal Aura hooked into Forge (EventBus 6).");
        }
    }

    /**
     * Only ClassNotFoundException is treated as EventBus 6; any other loading error escapes.
     */
    private static boolean isEventBus7() {
        try {
            Class.forName("net.minecraftforge.eventbus.api.bus.EventBus");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void addListenerEb7(Class<?> eventClass, Consumer<Object> listener)
            throws ReflectiveOperationException {
        Class<?> eventBusClass = Class.forName("net.minecraftforge.eventbus.api.bus.EventBus");
        Method addListener = eventBusClass.getMethod("addListener", Consumer.class);

        // A missing BUS field and a BUS field holding null both leave bus null and fall through to
        // the bus group lookup.
        Object bus = null;
        try {
            // Prefer the event's static BUS field.
            Field busField = eventClass.getField("BUS");
            bus = busField.get(null);
        } catch (NoSuchFieldException ignored) {
            // Not every event has a static BUS accessor.
        }
        if (bus == null) {
            // Otherwise resolve the bus from the mod bus group.
            Class<?> busGroupClass = Class.forName("net.minecraftforge.eventbus.api.bus.BusGroup");
            Object modBusGroup = fmlContextClass().getMethod("getModBusGroup").invoke(fmlContext());
            // getBus is invoked with a null receiver, so eventClass must declare a static
            // getBus(BusGroup); otherwise the reflective exception escapes to the caller.
            bus = eventClass.getMethod("getBus", busGroupClass).invoke(null, modBusGroup);
        }
        addListener.invoke(bus, listener);
    }

    // Registers via IEventBus.addListener(priority, receiveCancelled, eventClass, listener)
    // with NORMAL priority and cancelled events not received.
    private static void addListenerEb6(Object bus, Class<?> eventClass, Consumer<Object> listener)
            throws ReflectiveOperationException {
        Class<?> iEventBus = Class.forName("net.minecraftforge.eventbus.api.IEventBus");
        Class<?> priorityClass = Class.forName("net.minecraftforge.eventbus.api.EventPriority");

        // asSubclass throws ClassCastException if the loaded priority class is not an enum.
        Object normal = Enum.valueOf(priorityClass.asSubclass(Enum.class), "NORMAL");
        Method addListener =
                iEventBus.getMethod("addListener", priorityClass, boolean.class, Class.class, Consumer.class);
        // The event class is passed explicitly since the listener's declared type,
        // Consumer<Object>, names no event type.
        addListener.invoke(bus, normal, false, eventClass, listener);
    }

    private static Object modEventBusEb6() throws ReflectiveOperationException {
        // getModEventBus is called on the context instance from fmlContext(), not statically.
        return fmlContextClass().getMethod("getModEventBus").invoke(fmlContext());
    }

    private static Object forgeEventBusEb6() throws ReflectiveOperationException {
        return Class.forName("net.minecraftforge.common.MinecraftForge")
                .getField("EVENT_BUS")
                .get(null);
    }

    private static Class<?> fmlContextClass() throws ClassNotFoundException {
        return Class.forName(FML_CONTEXT);
    }

    private static Object fmlContext() throws ReflectiveOperationException {
        return fmlContextClass().getMethod("get").invoke(null);
    }
}
