// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Entity {
    public final ClientPacketListener connection = new ClientPacketListener();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    public LocalPlayer(double x, double y, double z) {
        super(x, y, z);
    }

    public Vec3 getEyePosition() {
        Vec3 feet = position();
        // Fixed standing eye height; the game lowers it when crouching or swimming.
        return new Vec3(feet.x, feet.y + 1.62, feet.z);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getOffhandItem() {
        return offHand;
    }

    public void swing(InteractionHand hand, SwingAnimation animation, boolean fromServer) {
        System.out.println("swing " + hand);
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("action bar: " + message);
    }
}
