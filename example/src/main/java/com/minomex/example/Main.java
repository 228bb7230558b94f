package com.minomex.example;

import com.minomex.minomex.forge.MinoMexForge;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The example host: loads the mod as Fabric or Forge would, builds a world from standard input,
 * presses the toggle key and runs client ticks, with the stand-ins in stubs/ as the game.
 * Each input line is echoed behind "> ", followed by what the mod asked of the game.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        String loader = args.length > 0 ? args[0] : "";
        boolean server = args.length > 1 && args[1].equals("server");
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel();
        client.gameMode = new MultiPlayerGameMode();

        if (loader.equals("fabric")) {
            String metadata = read("/fabric.mod.json");
            ((ModInitializer) entrypoint(metadata, "main")).onInitialize();
            if (!server) {
                ((ClientModInitializer) entrypoint(metadata, "client")).onInitializeClient();
            }
        } else if (loader.equals("forge")) {
            FMLEnvironment.dist = server ? Dist.DEDICATED_SERVER : Dist.CLIENT;
            new MinoMexForge();
            if (!server) {
                RegisterKeyMappingsEvent.getBus(FMLJavaModLoadingContext.get().getModBusGroup())
                        .post(new RegisterKeyMappingsEvent());
            }
        } else {
            throw new IllegalArgumentException("usage: fabric|forge [server] < world");
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+");
            switch (w[0]) {
                case "player" -> {
                    client.player = new LocalPlayer(num(w[1]), num(w[2]), num(w[3]));
                    client.level.addEntity(client.player);
                }
                case "hold" -> client.player.setItemInHand(
                        w[1].equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND,
                        new ItemStack(Items.END_CRYSTAL));
                case "obsidian" -> client.level.setBlock(pos(w), Blocks.OBSIDIAN.defaultBlockState());
                case "bedrock" -> client.level.setBlock(pos(w), Blocks.BEDROCK.defaultBlockState());
                case "crystal" -> client.level.addEntity(new EndCrystal(num(w[1]) + 0.5, num(w[2]), num(w[3]) + 0.5));
                case "press" -> KeyMapping.click(InputConstants.getKey("key.keyboard.j"));
                case "tick" -> {
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                        if (loader.equals("fabric")) {
                            ClientTickEvents.END_CLIENT_TICK.fire(client);
                        } else {
                            TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
                        }
                    }
                }
                default -> throw new IllegalArgumentException("Unknown world line: " + line);
            }
        }
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }

    private static BlockPos pos(String[] w) {
        return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }

    private static String read(String resource) throws IOException {
        try (InputStream stream = Main.class.getResourceAsStream(resource)) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Constructs the first class listed under the named entrypoint, as Fabric Loader does. */
    private static Object entrypoint(String metadata, String name) throws ReflectiveOperationException {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(metadata);
        if (!m.find()) {
            throw new IllegalStateException("fabric.mod.json names no " + name + " entrypoint");
        }
        return Class.forName(m.group(1)).getDeclaredConstructor().newInstance();
    }
}
