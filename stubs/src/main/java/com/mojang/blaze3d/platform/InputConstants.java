// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private static final String KEYBOARD = "key.keyboard.";

    private InputConstants() {
    }

    /** Resolves "key.keyboard.<letter>" to its GLFW key code; refuses any other name. */
    public static Key getKey(String name) {
        // Only the letters a to z resolve here; the game also knows digits, space and every other
        // key.
        String letter = name.startsWith(KEYBOARD) ? name.substring(KEYBOARD.length()) : "";
        if (letter.length() != 1 || letter.charAt(0) < 'a' || letter.charAt(0) > 'z') {
            throw new IllegalArgumentException("Unknown key name: " + name);
        }
        return new Key(Type.KEYSYM, Character.toUpperCase(letter.charAt(0)));
    }

    public enum Type {
        KEYSYM
    }

    public record Key(Type type, int value) {
        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            return type + " " + value;
        }
    }
}
