// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
