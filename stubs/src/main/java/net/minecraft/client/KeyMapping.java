// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** A key mapping; once registered, each press of its key counts one click. */
public class KeyMapping {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();

    private final String name;
    private final InputConstants.Key key;
    private final Category category;
    private int clickCount;

    /**
     * Unlike the game's constructor, this one registers nothing; presses count only after
     * registerMapping.
     */
    public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
        this.name = name;
        this.key = new InputConstants.Key(type, code);
        this.category = category;
    }

    /** Called by the loaders' registration; the game then counts presses of this key. */
    public static void registerMapping(KeyMapping mapping) {
        REGISTERED.add(mapping);
        System.out.println("key mapping " + mapping.name + " on " + mapping.key + " in " + mapping.category.id);
    }

    /** A press of the given key, as the host's keyboard reports it. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : REGISTERED) {
            // Matches the default key; the game matches the current binding, which the player may
            // change.
            if (mapping.key.equals(key)) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public InputConstants.Key getDefaultKey() {
        return key;
    }

    public Category getCategory() {
        return category;
    }

    /** A category in the controls screen; each id is registered once. */
    public static final class Category {
        private static final Set<ResourceLocation> IDS = new HashSet<>();
        public static final Category MISC = register(ResourceLocation.fromNamespaceAndPath("minecraft", "misc"));

        private final ResourceLocation id;

        private Category(ResourceLocation id) {
            this.id = id;
        }

        public static Category register(ResourceLocation id) {
            if (!IDS.add(id)) {
                throw new IllegalArgumentException("Category already registered: " + id);
            }
            return new Category(id);
        }
    }
}
