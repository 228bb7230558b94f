package com.minomex.minomex;

import com.minomex.minomex.compat.Compat;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Crystal aura logic. Version-dependent calls (arm swing, key mappings,
 * overlay message) are routed through {@link Compat}.
 */
public final class MinoMexCore {
    public static final String MOD_ID = "minomex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final String DEFAULT_KEY = "key.keyboard.j";
    // Translation keys for the toggle key and its category. The category is
    // created through Compat.
    public static final String KEY_NAME = "key.minomex.toggle";
    public static final String LEGACY_CATEGORY = "category.minomex.general";
    public static final String CATEGORY_PATH = "general";

    public static final double PLACE_RANGE = 4.5;
    public static final double ATTACK_RANGE = 3.0;
    public static final int PLACE_COOLDOWN_TICKS = 10;

    private static boolean enabled = false;

    // Base block -> remaining cooldown ticks. Cleared on every toggle.
    private static final Map<BlockPos, Integer> PLACED_RECENTLY = new HashMap<>();

    private MinoMexCore() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void reset() {
        PLACED_RECENTLY.clear();
    }

    public static void toggle(Minecraft client) {
        enabled = !enabled;
        reset();
        LocalPlayer player = client.player;
        if (player != null) {
            Component state = enabled
                    ? Component.literal("ON").withStyle(ChatFormatting.GREEN)
                    : Component.literal("OFF").withStyle(ChatFormatting.RED);
            Compat.showOverlayMessage(player, Component.literal("Crystal Aura: ").append(state));
        }
    }

    public static void onClientTick(Minecraft client) {
        if (!enabled) {
            return;
        }
        if (client.level == null || client.player == null || client.gameMode == null) {
            return;
        }
        try {
            tick(client);
        } catch (Throwable t) {
            // Never let a bad tick propagate into the game loop.
            LOGGER.error("Crystal Aura tick failed", t);
        }
    }

    private static void tick(Minecraft client) {
        LocalPlayer player = client.player;
        ClientLevel level = client.level;
        if (player == null || level == null || client.gameMode == null) {
            return;
        }

        // Age out placement cooldowns.
        Iterator<Map.Entry<BlockPos, Integer>> it = PLACED_RECENTLY.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, Integer> e = it.next();
            int next = e.getValue() - 1;
            if (next <= 0) {
                it.remove();
            } else {
                e.setValue(next);
            }
        }

        detonateAll(client, player, level);

        // Use whichever hand holds the crystals; the selected slot is never changed.
        InteractionHand hand = findCrystalHand(player);
        if (hand != null) {
            tryPlace(client, player, level, hand);
        }
    }

    private static void detonateAll(Minecraft client, LocalPlayer player, ClientLevel level) {
        Vec3 eye = player.getEyePosition();
        AABB box = new AABB(
                eye.x - ATTACK_RANGE, eye.y - ATTACK_RANGE, eye.z - ATTACK_RANGE,
                eye.x + ATTACK_RANGE, eye.y + ATTACK_RANGE, eye.z + ATTACK_RANGE
        );
        List<EndCrystal> crystals = level.getEntitiesOfClass(
                EndCrystal.class,
                box,
                crystal -> crystal.isAlive() && crystal.position().distanceTo(eye) <= ATTACK_RANGE
        );
        if (crystals.isEmpty()) {
            return;
        }
        // Nearest first.
        crystals.sort(
                Comparator.comparingDouble(crystal -> crystal.distanceToSqr(player))
        );
        for (EndCrystal c : crystals) {
            try {
                client.gameMode.attack(player, c);
                Compat.swingAttack(player);
                // Re-allow placement on this base; the spot is free now.
                PLACED_RECENTLY.remove(c.blockPosition().below());
            } catch (Throwable ignored) {
                // Skip crystals we can't attack this tick.
            }
        }
    }

    private static InteractionHand findCrystalHand(LocalPlayer player) {
        ItemStack main = player.getMainHandItem();
        if (!main.isEmpty() && main.getItem() == Items.END_CRYSTAL) {
            return InteractionHand.MAIN_HAND;
        }
        ItemStack off = player.getOffhandItem();
        if (!off.isEmpty() && off.getItem() == Items.END_CRYSTAL) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }

    private static void tryPlace(Minecraft client, LocalPlayer player, ClientLevel level, InteractionHand hand) {
        Vec3 eye = player.getEyePosition();
        int radius = (int) Math.ceil(PLACE_RANGE);

        BlockPos playerPos = player.blockPosition();
        BlockPos best = null;
        double bestDistSq = Double.MAX_VALUE;

        BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    scratch.set(
                            playerPos.getX() + dx,
                            playerPos.getY() + dy,
                            playerPos.getZ() + dz
                    );
                    if (!isCrystalBase(level, scratch)) continue;
                    BlockPos above = scratch.above();
                    if (!level.getBlockState(above).isAir()) continue;

                    // Top face center of the base.
                    Vec3 top = new Vec3(scratch.getX() + 0.5, scratch.getY() + 1.0, scratch.getZ() + 0.5);
                    double distSq = top.distanceToSqr(eye);
                    if (distSq > PLACE_RANGE * PLACE_RANGE) continue;

                    BlockPos immut = scratch.immutable();
                    if (PLACED_RECENTLY.containsKey(immut)) continue;

                    // Skip bases that already have a live crystal on top.
                    AABB aboveBox = new AABB(above.getX(), above.getY(), above.getZ(),
                            above.getX() + 1, above.getY() + 1, above.getZ() + 1);
                    if (!level.getEntitiesOfClass(EndCrystal.class, aboveBox, Entity::isAlive).isEmpty()) {
                        continue;
                    }

                    if (distSq < bestDistSq) {
                        bestDistSq = distSq;
                        best = immut;
                    }
                }
            }
        }

        if (best == null) return;

        // Click the top face center of the closest base.
        Vec3 aim = new Vec3(best.getX() + 0.5, best.getY() + 1.0, best.getZ() + 0.5);
        BlockHitResult hit = new BlockHitResult(aim, Direction.UP, best, false);
        try {
            client.gameMode.useItemOn(player, hand, hit);
            Compat.swingUse(player, hand);
            PLACED_RECENTLY.put(best, PLACE_COOLDOWN_TICKS);
        } catch (Throwable ignored) {
            // Skip this base; retry on next tick.
        }
    }

    private static boolean isCrystalBase(ClientLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.getBlock() == Blocks.OBSIDIAN || state.getBlock() == Blocks.BEDROCK;
    }
}
