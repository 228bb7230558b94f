// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;

public class EndCrystal extends Entity {
    public EndCrystal(double x, double y, double z) {
        super(x, y, z);
    }

    @Override
    public String toString() {
        return "End Crystal at " + position();
    }
}
