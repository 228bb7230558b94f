// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(boolean air) {
        this.defaultState = new BlockState(this, air);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
