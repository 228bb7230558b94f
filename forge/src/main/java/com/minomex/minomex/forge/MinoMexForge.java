/*
 * Mod entry point: on a client it hands off to ForgeClientHooks.register(), and on a dedicated
 * server it only logs and returns.
 */
package com.minomex.minomex.forge;

import com.minomex.minomex.MinoMexCore;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(MinoMexCore.MOD_ID)
public class MinoMexForge {

    public MinoMexForge() {
        MinoMexCore.LOGGER.info("Crystal Aura (Forge) initializing.");

        // Client-only: skip entirely on a dedicated server.
        if (!FMLEnvironment.dist.isClient()) {
            MinoMexCore.LOGGER.info("Crystal Aura is a client-only mod; nothing to do on the server.");
            return;
        }

        // Catching Throwable means a reflective failure on an incompatible Forge version only logs
        // an error and leaves construction to finish normally.
        try {
            ForgeClientHooks.register();
        } catch (Throwable t) {
            MinoMexCore.LOGGER.error(
                    "Crystal Aura could not hook into Forge on this version; the mod will be inactive.", t);
        }
    }
}
