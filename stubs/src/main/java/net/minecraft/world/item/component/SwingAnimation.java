// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.world.item.component;

public enum SwingAnimation {
    DEFAULT
}
