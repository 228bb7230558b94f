// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.Packet;

/** The connection to the server: prints each packet sent. */
public class ClientPacketListener {
    public void send(Packet<?> packet) {
        // Only prints; nothing reaches a server.
        System.out.println("packet " + packet.getClass().getSimpleName());
    }
}
