// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(true);
    public static final Block OBSIDIAN = new Block(false);
    public static final Block BEDROCK = new Block(false);

    private Blocks() {
    }
}
