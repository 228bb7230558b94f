// Stand-in for Forge (FML and EventBus 7), which no registry serves: only what MinoMex calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /** Which side is running; the host sets it before constructing mods. */
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
