package com.minomex.minomex.compat;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runtime shims for Minecraft APIs whose shape differs between versions.
 * All resolution is reflective and cached; the shim used is chosen at runtime
 * from whatever the running game exposes.
 *
 * Handles both forms:
 *  - legacy: {@code KeyMapping(name, type, code, String)},
 *    {@code swing(hand)}, {@code displayClientMessage}
 *  - 1.21.9+: {@code KeyMapping(name, type, code, Category)},
 *    {@code swing(hand, anim, boolean)} + punch packet,
 *    {@code sendOverlayMessage}
 */
public final class Compat {
    private static final Logger LOGGER = LoggerFactory.getLogger("minomex-compat");

    // Key category: a registered KeyMapping.Category, cached once created.
    private static Object keyCategory;

    // Arm swing: legacy swing(hand) vs swing(hand, anim, boolean) + packet.
    private static Method swingLegacy;
    private static Method swingModern;
    private static Object swingDefaultAnim;
    private static Object punchPacket;
    private static boolean swingResolved;

    // Chat overlay: displayClientMessage vs sendOverlayMessage.
    private static Method displayClientMessage;
    private static Method sendOverlayMessage;
    private static boolean messageResolved;

    private Compat() {
    }

    /**
     * Builds the toggle keybind under the given translation name. The default
     * key is resolved by its {@code key.xxx.xxx} name, falling back to the
     * GLFW code for "J" if that fails.
     */
    public static KeyMapping createKeyMapping(
            String name,
            String defaultKeyName,
            String modId,
            String categoryPath,
            String legacyCategory
    ) {
        InputConstants.Type type;
        int code;
        try {
            InputConstants.Key key = InputConstants.getKey(defaultKeyName);
            type = key.getType();
            code = key.getValue();
        } catch (Throwable t) {
            LOGGER.warn("Could not resolve default key '{}' by name, falling back to GLFW code: {}",
                    defaultKeyName, t.toString());
            // Fallback is GLFW "J" on whichever keyboard type this build names.
            type = keyboardType();
            code = 74;
        }

        // Legacy: KeyMapping(String, InputConstants.Type, int, String)
        try {
            Constructor<KeyMapping> legacy = KeyMapping.class.getConstructor(
                    String.class, InputConstants.Type.class, int.class, String.class
            );
            return legacy.newInstance(name, type, code, legacyCategory);
        } catch (NoSuchMethodException e) {
            // fall through to the category constructor
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create key mapping (legacy constructor)", e);
        }

        // 1.21.9+: KeyMapping(String, InputConstants.Type, int, KeyMapping.Category)
        try {
            Class<?> categoryClass = Class.forName("net.minecraft.client.KeyMapping$Category");
            Object category = getOrRegisterCategory(categoryClass, modId, categoryPath);
            Constructor<KeyMapping> modern = KeyMapping.class.getConstructor(
                    String.class, InputConstants.Type.class, int.class, categoryClass
            );
            return modern.newInstance(name, type, code, category);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create key mapping (1.21.9+ constructor)", e);
        }
    }

    private static InputConstants.Type keyboardType() {
        // Try each known name of the keyboard type constant in turn.
        for (String candidate : new String[]{"KEYSYM", "KEYBOARD"}) {
            try {
                return InputConstants.Type.valueOf(candidate);
            } catch (IllegalArgumentException ignored) {
                // try next spelling
            }
        }
        throw new IllegalStateException("No keyboard InputConstants.Type constant found");
    }

    private static synchronized Object getOrRegisterCategory(Class<?> categoryClass, String modId, String path)
            throws ReflectiveOperationException {
        if (keyCategory != null) {
            return keyCategory;
        }
        try {
            // Find the static one-argument register(id) method by shape, so the
            // id class doesn't have to be named here.
            Method register = null;
            for (Method m : categoryClass.getMethods()) {
                if (m.getName().equals("register")
                        && Modifier.isStatic(m.getModifiers())
                        && m.getParameterCount() == 1
                        && m.getParameterTypes()[0] != String.class) {
                    register = m;
                    break;
                }
            }
            if (register == null) {
                throw new NoSuchMethodException("KeyMapping.Category.register(id)");
            }

            Class<?> idClass = register.getParameterTypes()[0];
            Object id = idClass
                    .getMethod("fromNamespaceAndPath", String.class, String.class)
                    .invoke(null, modId, path);
            keyCategory = register.invoke(null, id);
        } catch (Throwable t) {
            LOGGER.warn("Could not register custom key category, falling back to vanilla MISC: {}", t.toString());
            // KeyMapping.Category.MISC, so the mod still loads if registration fails.
            keyCategory = categoryClass.getField("MISC").get(null);
        }
        return keyCategory;
    }

    // ---------------------------------------------------------------- swing

    private static synchronized void resolveSwing() {
        if (swingResolved) {
            return;
        }
        swingResolved = true;

        // Legacy: swing(InteractionHand).
        try {
            swingLegacy = LocalPlayer.class.getMethod("swing", InteractionHand.class);
            return;
        } catch (NoSuchMethodException e) {
            // fall through to the newer signature
        }

        // Modern: swing(hand, SwingAnimation, boolean) plus the punch packet.
        try {
            Class<?> anim = Class.forName("net.minecraft.world.item.component.SwingAnimation");
            swingDefaultAnim = anim.getField("DEFAULT").get(null);
            swingModern = LocalPlayer.class.getMethod(
                    "swing", InteractionHand.class, anim, boolean.class
            );
        } catch (Throwable t) {
            LOGGER.warn("Arm swing unavailable on this version: {}", t.toString());
        }

        try {
            punchPacket = Class.forName("net.minecraft.network.protocol.game.ServerboundPunchPacket")
                    .getField("INSTANCE").get(null);
        } catch (Throwable ignored) {
            // Punch packet not present on this version; skip it.
        }
    }

    /**
     * Arm swing for an attack. With the newer swing signature, also sends the
     * punch packet when the game has one.
     */
    public static void swingAttack(LocalPlayer player) {
        resolveSwing();
        try {
            if (swingLegacy != null) {
                swingLegacy.invoke(player, InteractionHand.MAIN_HAND);
            } else if (swingModern != null) {
                swingModern.invoke(player, InteractionHand.MAIN_HAND, swingDefaultAnim, false);
                if (punchPacket != null && player.connection != null) {
                    player.connection.send((Packet<?>) punchPacket);
                }
            }
        } catch (Throwable ignored) {
            // Swing is cosmetic; ignore failures.
        }
    }

    /**
     * Arm swing for an item use (crystal place) with the given hand.
     */
    public static void swingUse(LocalPlayer player, InteractionHand hand) {
        resolveSwing();
        try {
            if (swingLegacy != null) {
                swingLegacy.invoke(player, hand);
            } else if (swingModern != null) {
                swingModern.invoke(player, hand, swingDefaultAnim, false);
            }
        } catch (Throwable ignored) {
            // Swing is cosmetic; never fail a placement over it.
        }
    }

    // --------------------------------------------------------------- message

    private static synchronized void resolveMessage() {
        if (messageResolved) {
            return;
        }
        messageResolved = true;

        // Legacy: displayClientMessage(Component, boolean actionBar)
        try {
            displayClientMessage = LocalPlayer.class.getMethod(
                    "displayClientMessage", Component.class, boolean.class
            );
            return;
        } catch (NoSuchMethodException e) {
            // fall through to the newer method
        }

        // Modern: sendOverlayMessage(Component) -> action bar
        try {
            sendOverlayMessage = LocalPlayer.class.getMethod("sendOverlayMessage", Component.class);
        } catch (NoSuchMethodException e) {
            LOGGER.warn("No action-bar message method found on this version");
        }
    }

    /** Shows an action-bar style client-side overlay message. */
    public static void showOverlayMessage(LocalPlayer player, Component message) {
        resolveMessage();
        try {
            if (displayClientMessage != null) {
                displayClientMessage.invoke(player, message, true);
            } else if (sendOverlayMessage != null) {
                sendOverlayMessage.invoke(player, message);
            }
        } catch (Throwable ignored) {
            // Toggle feedback is best-effort.
        }
    }
}
