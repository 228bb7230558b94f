package com.minomex.minomex.client;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1511;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;

public final class MinoMexLogic {
    private static final Map<class_2338, Integer> PLACED_RECENTLY = new HashMap<>();

    private MinoMexLogic() {
    }

    public static void reset() {
        PLACED_RECENTLY.clear();
    }

    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        if (player == null || world == null || client.field_1761 == null) {
            return;
        }

        Iterator<Map.Entry<class_2338, Integer>> entries = PLACED_RECENTLY.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<class_2338, Integer> entry = entries.next();
            int next = entry.getValue() - 1;
            if (next <= 0) {
                entries.remove();
            } else {
                entry.setValue(next);
            }
        }

        detonateAll(client, player, world);

        class_1268 crystalHand = findCrystalHand(player);
        if (crystalHand != null) {
            tryPlace(client, player, world, crystalHand);
        }
    }

    // Attack every living End Crystal whose hitbox is within 3 blocks of the
    // player's eyes, nearest first.
    private static void detonateAll(class_310 client, class_746 player, class_638 world) {
        double r = 3.0;
        double rSq = r * r;
        class_243 eye = player.method_33571();

        // Coarse search box around the eyes; the precise hitbox distance check
        // happens in the filter below.
        class_238 search = new class_238(eye.field_1352 - r - 2, eye.field_1351 - r - 2, eye.field_1350 - r - 2,
                eye.field_1352 + r + 2, eye.field_1351 + r + 2, eye.field_1350 + r + 2);
        List<class_1511> crystals = world.method_8390(class_1511.class, search,
                crystal -> crystal.method_5805() && crystal.method_5829().method_49271(eye) <= rSq);

        if (crystals.isEmpty()) {
            return;
        }

        crystals.sort(Comparator.comparingDouble(crystal -> crystal.method_5858(player)));
        for (class_1511 c : crystals) {
            try {
                client.field_1761.method_2918(player, c);
                player.method_6104(class_1268.field_5808);
                PLACED_RECENTLY.remove(c.method_24515().method_10074());
            } catch (Throwable ignored) {
            }
        }
    }

    private static class_1268 findCrystalHand(class_746 player) {
        class_1799 main = player.method_6047();
        if (!main.method_7960() && main.method_31574(class_1802.field_8301)) {
            return class_1268.field_5808;
        }
        class_1799 off = player.method_6079();
        if (!off.method_7960() && off.method_31574(class_1802.field_8301)) {
            return class_1268.field_5810;
        }
        return null;
    }

    private static void tryPlace(class_310 client, class_746 player, class_638 world, class_1268 hand) {
        double placeRange = 4.5;
        double attackRangeSq = 9.0;

        class_243 eye = player.method_33571();
        int radius = (int) Math.ceil(placeRange);
        class_2338 playerPos = player.method_24515();

        class_2338 best = null;
        double bestDistSq = Double.MAX_VALUE;

        class_2338.class_2339 scratch = new class_2338.class_2339();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    scratch.method_10103(playerPos.method_10263() + dx, playerPos.method_10264() + dy,
                            playerPos.method_10260() + dz);
                    if (!isCrystalBase(world, scratch)) {
                        continue;
                    }
                    class_2338 above = scratch.method_10084();
                    if (!world.method_8320(above).method_26215()) {
                        continue;
                    }

                    class_243 top = new class_243(scratch.method_10263() + 0.5, scratch.method_10264() + 1.0,
                            scratch.method_10260() + 0.5);
                    double distSq = top.method_1025(eye);
                    if (distSq > placeRange * placeRange || distSq >= bestDistSq) {
                        continue;
                    }

                    class_238 futureCrystal = new class_238(
                            scratch.method_10263() - 0.5, scratch.method_10264() + 1.0, scratch.method_10260() - 0.5,
                            scratch.method_10263() + 1.5, scratch.method_10264() + 3.0, scratch.method_10260() + 1.5);
                    if (futureCrystal.method_49271(eye) > attackRangeSq) {
                        continue;
                    }

                    class_2338 immut = scratch.method_10062();
                    if (PLACED_RECENTLY.containsKey(immut)) {
                        continue;
                    }

                    class_238 space = new class_238(above.method_10263(), above.method_10264(), above.method_10260(),
                            above.method_10263() + 1.0, above.method_10264() + 2.0, above.method_10260() + 1.0);
                    if (!world.method_8335(null, space).isEmpty()) {
                        continue;
                    }

                    bestDistSq = distSq;
                    best = immut;
                }
            }
        }

        if (best == null) {
            return;
        }

        class_243 hitVec = new class_243(best.method_10263() + 0.5, best.method_10264() + 1.0,
                best.method_10260() + 0.5);
        class_3965 hit = new class_3965(hitVec, class_2350.field_11036, best, false);

        try {
            client.field_1761.method_2896(player, hand, hit);
            player.method_6104(hand);
            PLACED_RECENTLY.put(best, 10);
        } catch (Throwable ignored) {
        }
    }

    private static boolean isCrystalBase(class_638 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_9987);
    }
}
