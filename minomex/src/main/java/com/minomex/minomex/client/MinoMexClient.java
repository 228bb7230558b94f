package com.minomex.minomex.client;

import com.minomex.minomex.MinoMexCore;
import com.minomex.minomex.compat.Compat;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

public class MinoMexClient implements ClientModInitializer {
    public static KeyMapping toggleKey;

    @Override
    public void onInitializeClient() {
        // createKeyMapping picks the KeyMapping constructor the running version has.
        toggleKey = KeyMappingHelper.registerKeyMapping(
                Compat.createKeyMapping(
                        MinoMexCore.KEY_NAME,
                        MinoMexCore.DEFAULT_KEY,
                        MinoMexCore.MOD_ID,
                        MinoMexCore.CATEGORY_PATH,
                        MinoMexCore.LEGACY_CATEGORY
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleKey.consumeClick()) {
                MinoMexCore.toggle(client);
            }
            MinoMexCore.onClientTick(client);
        });
    }
}
