// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    /**
     * Fixed at construction; the game's entities move.
     */
    private final Vec3 position;
    private boolean alive = true;

    protected Entity(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public boolean isAlive() {
        return alive;
    }

    public void discard() {
        alive = false;
    }

    public Vec3 position() {
        return position;
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }
}
