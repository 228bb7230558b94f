// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.resources;

/** A namespaced id such as minomex:general. */
public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        // Accepts any text; the game rejects invalid characters.
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
