// Stand-in for Fabric (loader and API), which no registry serves: only what MinoMex calls.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        KeyMapping.registerMapping(mapping);
        return mapping;
    }
}
