package com.minomex.minomex.client;

import com.minomex.minomex.MinoMexCore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class KeyBindingCompat {
    private static final String CATEGORY_INTERMEDIARY = "net.minecraft.class_304$class_11900";
    private static final String CATEGORY_CREATE_INTERMEDIARY = "method_74698";
    private static final String CATEGORY_CREATE_DESC =
            "(Lnet/minecraft/class_2960;)Lnet/minecraft/class_304$class_11900;";
    private static final String CATEGORY_MISC_INTERMEDIARY = "field_62556";
    private static Object cachedCategory;

    private KeyBindingCompat() {
    }

    public static class_304 create(String name, int keyCode, String legacyCategory, String categoryPath) {
        class_3675.class_307 type = class_3675.class_307.field_1668;
        try {
            Constructor<class_304> legacy = class_304.class.getConstructor(
                    String.class,
                    class_3675.class_307.class,
                    int.class,
                    String.class
            );
            return legacy.newInstance(name, type, keyCode, legacyCategory);
        } catch (NoSuchMethodException e) {
            try {
                MappingResolver resolver = FabricLoader.getInstance().getMappingResolver();
                Class<?> categoryClass = Class.forName(resolver.mapClassName("intermediary", CATEGORY_INTERMEDIARY));
                Object category = getOrCreateCategory(resolver, categoryClass, categoryPath);
                Constructor<class_304> modern = class_304.class.getConstructor(
                        String.class,
                        class_3675.class_307.class,
                        int.class,
                        categoryClass
                );
                return modern.newInstance(name, type, keyCode, category);
            } catch (ReflectiveOperationException inner) {
                throw new IllegalStateException("Could not create key binding " + name, inner);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create key binding " + name, e);
        }
    }

    // The category is created once and reused for later key bindings.
    private static synchronized Object getOrCreateCategory(
            MappingResolver resolver,
            Class<?> categoryClass,
            String path
    ) {
        if (cachedCategory != null) {
            return cachedCategory;
        }
        class_2960 id = class_2960.method_60655("minomex", path);
        try {
            String createName = resolver.mapMethodName(
                    "intermediary", CATEGORY_INTERMEDIARY, CATEGORY_CREATE_INTERMEDIARY, CATEGORY_CREATE_DESC);
            Method create = categoryClass.getMethod(createName, class_2960.class);
            cachedCategory = create.invoke(null, id);
            return cachedCategory;
        } catch (Throwable t) {
            MinoMexCore.LOGGER.warn("Named key category lookup failed, trying fallback: {}", t.toString());
        }
        try {
            for (Method m : categoryClass.getMethods()) {
                if (Modifier.isStatic(m.getModifiers())
                        && m.getReturnType() == categoryClass
                        && m.getParameterCount() == 1
                        && m.getParameterTypes()[0] == class_2960.class) {
                    cachedCategory = m.invoke(null, id);
                    return cachedCategory;
                }
            }
        } catch (Throwable t) {
            MinoMexCore.LOGGER.warn("Key category factory failed, using MISC: {}", t.toString());
        }
        try {
            String miscName = resolver.mapFieldName(
                    "intermediary", CATEGORY_INTERMEDIARY, CATEGORY_MISC_INTERMEDIARY, "Lnet/minecraft/class_304$class_11900;");
            Field misc = categoryClass.getField(miscName);
            cachedCategory = misc.get(null);
            return cachedCategory;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No usable KeyBinding.Category found", e);
        }
    }
}
