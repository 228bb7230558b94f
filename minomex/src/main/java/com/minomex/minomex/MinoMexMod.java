package com.minomex.minomex;

import net.fabricmc.api.ModInitializer;

public class MinoMexMod implements ModInitializer {
    @Override
    public void onInitialize() {
        // Logic lives in MinoMexCore and is registered on the client side
        // in MinoMexClient.
        MinoMexCore.LOGGER.info("Crystal Aura initialized.");
    }
}
