// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** Tells the server that the player punched (swung to attack). */
public final class ServerboundPunchPacket implements Packet<Object> {
    public static final ServerboundPunchPacket INSTANCE = new ServerboundPunchPacket();

    private ServerboundPunchPacket() {
    }
}
