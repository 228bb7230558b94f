package com.minomex.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minomex.minomex.MinoMexCore;
import com.minomex.minomex.compat.Compat;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

/** Runs the example host on small worlds and reads what the mod asked of the game. */
class CrystalAuraTest {
    private static final String ON = "action bar: Crystal Aura: ON (green)\n";
    private static final String OFF = "action bar: Crystal Aura: OFF (red)\n";
    private static final String KEY = "key mapping key.minomex.toggle on KEYSYM 74 in minomex:general\n";
    private static final String PUNCH = "swing MAIN_HAND\npacket ServerboundPunchPacket\n";

    /** Runs Main in a class loader of its own, so that each run starts a new game and a new mod. */
    private static String run(String args, String world) throws Exception {
        String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) {
            urls[i] = new File(paths[i]).toURI().toURL();
        }
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            System.setIn(new ByteArrayInputStream(world.getBytes(StandardCharsets.UTF_8)));
            loader.loadClass(Main.class.getName()).getMethod("main", String[].class)
                    .invoke(null, (Object) args.split(" "));
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void fabricCallsBothEntrypointsNamedInItsMetadata() throws Exception {
        assertEquals("INFO minomex - Crystal Aura initialized.\n" + KEY, run("fabric", ""));
    }

    @Test
    void toggleKeyIsJUnderTheModCategoryNamedInTheLangFile() throws Exception {
        assertTrue(run("fabric", "").endsWith(KEY));
        String lang;
        try (InputStream file = MinoMexCore.class.getResourceAsStream("/assets/minomex/lang/en_us.json")) {
            lang = new String(file.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String key : new String[]{MinoMexCore.KEY_NAME, MinoMexCore.LEGACY_CATEGORY, "key.category.minomex.general"}) {
            assertTrue(lang.contains("\"" + key + "\""), key);
        }
    }

    @Test
    void eachPressTogglesAndTwoPressesInOneTickCancelOut() throws Exception {
        String out = run("fabric", "player 0.5 64 0.5\npress\ntick 1\npress\npress\ntick 1\npress\ntick 1\n");
        assertTrue(out.endsWith("> tick 1\n" + ON + "> press\n> press\n> tick 1\n" + OFF + ON
                + "> press\n> tick 1\n" + OFF), out);
    }

    @Test
    void detonatesCrystalsWithinThreeBlocksOfTheEyesNearestFirst() throws Exception {
        String out = run("fabric", "player 0.5 64 0.5\ncrystal 2 64 0\ncrystal 2 67 2\ncrystal 0 65 1\npress\ntick 1\n");
        assertTrue(out.endsWith(ON + "attack End Crystal at 0.5 65.0 1.5\n" + PUNCH
                + "attack End Crystal at 2.5 64.0 0.5\n" + PUNCH), out);
    }

    @Test
    void placesOnTheNearestFreeBaseFromTheMainHandBeforeTheOffHand() throws Exception {
        String out = run("fabric", "player 0.5 64 0.5\nhold off\nobsidian 3 63 0\nbedrock 0 64 2\n"
                + "obsidian 0 66 1\nobsidian 0 67 1\npress\ntick 1\nhold main\ntick 1\n");
        // The attack frees the base, so the main hand places there again on the same tick.
        assertTrue(out.endsWith(ON + "use End Crystal from OFF_HAND on block 0 64 2 at 0.5 65.0 2.5\nswing OFF_HAND\n"
                + "> hold main\n> tick 1\nattack End Crystal at 0.5 65.0 2.5\n" + PUNCH
                + "use End Crystal from MAIN_HAND on block 0 64 2 at 0.5 65.0 2.5\nswing MAIN_HAND\n"), out);
    }

    @Test
    void skipsBasesWithACrystalOnThemOrPastReachAndNeedsCrystalsInHand() throws Exception {
        String out = run("fabric", "player 0.5 64 0.5\nobsidian 3 64 0\ncrystal 3 65 0\nobsidian 0 64 4\n"
                + "obsidian -4 64 -2\npress\ntick 1\nhold main\ntick 2\n");
        assertTrue(out.endsWith("> tick 1\n" + ON + "> hold main\n> tick 2\n"
                + "use End Crystal from MAIN_HAND on block 0 64 4 at 0.5 65.0 4.5\nswing MAIN_HAND\n"), out);
    }

    @Test
    void aBaseWaitsTenTicksUnlessAToggleClearsItsCooldown() throws Exception {
        // The player stands on the base, so no crystal appears there and only the cooldown holds it.
        String use = "use End Crystal from MAIN_HAND on block 0 63 0 at 0.5 64.0 0.5\nswing MAIN_HAND\n";
        String out = run("forge", "player 0.5 64 0.5\nhold main\nobsidian 0 63 0\npress\ntick 1\ntick 9\ntick 1\n"
                + "press\npress\ntick 1\n");
        assertTrue(out.endsWith("> tick 1\n" + ON + use + "> tick 9\n> tick 1\n" + use
                + "> press\n> press\n> tick 1\n" + OFF + ON + use), out);
    }

    @Test
    void doesNothingWithoutAPlayerOrWhileOff() throws Exception {
        String out = run("fabric", "obsidian 2 63 0\ncrystal 0 65 1\npress\ntick 1\n"
                + "player 0.5 64 0.5\nhold main\npress\ntick 2\n");
        assertTrue(out.endsWith("> tick 1\n> player 0.5 64 0.5\n> hold main\n> press\n> tick 2\n" + OFF), out);
    }

    @Test
    void forgeStaysOutOfADedicatedServer() throws Exception {
        assertEquals("INFO minomex - Crystal Aura (Forge) initializing.\n"
                + "INFO minomex - Crystal Aura is a client-only mod; nothing to do on the server.\n"
                + "> player 0.5 64 0.5\n> press\n> tick 1\n", run("forge server", "player 0.5 64 0.5\npress\ntick 1\n"));
    }

    @Test
    void forgeClientRegistersTheKeyAndTicksTheCore() throws Exception {
        assertEquals("INFO minomex - Crystal Aura (Forge) initializing.\n"
                + "INFO minomex - Crystal Aura hooked into Forge (EventBus 7).\n" + KEY
                + "> player 0.5 64 0.5\n> hold main\n> obsidian 2 63 0\n> press\n> tick 2\n" + ON
                + "use End Crystal from MAIN_HAND on block 2 63 0 at 2.5 64.0 0.5\nswing MAIN_HAND\n"
                + "attack End Crystal at 2.5 64.0 0.5\n" + PUNCH
                + "use End Crystal from MAIN_HAND on block 2 63 0 at 2.5 64.0 0.5\nswing MAIN_HAND\n",
                run("forge", "player 0.5 64 0.5\nhold main\nobsidian 2 63 0\npress\ntick 2\n"));
    }

    @Test
    void compatFallsBackToGlfwJAndTheVanillaCategory() {
        KeyMapping.Category.register(ResourceLocation.fromNamespaceAndPath("minomex", "general"));
        KeyMapping key = Compat.createKeyMapping(MinoMexCore.KEY_NAME, "key.keyboard.nope",
                MinoMexCore.MOD_ID, MinoMexCore.CATEGORY_PATH, MinoMexCore.LEGACY_CATEGORY);
        assertEquals(InputConstants.getKey("key.keyboard.j"), key.getDefaultKey());
        assertSame(KeyMapping.Category.MISC, key.getCategory());
    }
}
