// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The player's actions on the level: an attack removes its target, an item use puts an End Crystal
 * on the block where nothing stands.
 */
public class MultiPlayerGameMode {
    public void attack(LocalPlayer player, Entity target) {
        System.out.println("attack " + target);
        target.discard();
        Minecraft.getInstance().level.removeEntity(target);
    }

    /**
     * Places a crystal whatever the hand holds or the block is, unlike the game.
     */
    public void useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        System.out.println("use " + player.getItemInHand(hand) + " from " + hand + " on block " + pos
                + " at " + hit.getLocation());
        BlockPos above = pos.above();
        ClientLevel level = Minecraft.getInstance().level;
        // As in the game, no crystal appears where an entity (the player too) stands.
        AABB space = new AABB(above.getX(), above.getY(), above.getZ(), above.getX() + 1, above.getY() + 2, above.getZ() + 1);
        if (level.getEntitiesOfClass(Entity.class, space, entity -> true).isEmpty()) {
            level.addEntity(new EndCrystal(above.getX() + 0.5, above.getY(), above.getZ() + 0.5));
        }
    }
}
