// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.world.item;

public final class Items {
    public static final Item END_CRYSTAL = new Item("End Crystal");

    private Items() {
    }
}
