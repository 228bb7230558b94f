// Stand-in for Fabric (loader and API), which no registry serves: only what MinoMex calls.
package net.fabricmc.api;

/** The "client" entrypoint named in fabric.mod.json. */
public interface ClientModInitializer {
    void onInitializeClient();
}
