// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
