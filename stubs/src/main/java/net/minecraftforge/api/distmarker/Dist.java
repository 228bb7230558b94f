// Stand-in for Forge (FML and EventBus 7), which no registry serves: only what MinoMex calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
