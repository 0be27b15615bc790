// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * This stub is a class, whereas the game's Registry is an interface; here values sit in one map
 * that keeps ids in insertion order.
 */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        return value;
    }

    @Nullable
    public T m_7745_(@Nullable ResourceLocation id) {
        return id == null ? null : byId.get(id);
    }

    @Nullable
    public ResourceLocation m_7981_(T value) {
        for (Map.Entry<ResourceLocation, T> e : byId.entrySet()) {
            if (e.getValue() == value) {
                return e.getKey();
            }
        }
        return null;
    }

    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        Set<Map.Entry<ResourceKey<T>, T>> entries = new LinkedHashSet<>();
        byId.forEach((id, value) -> entries.add(Map.entry(ResourceKey.create(key, id), value)));
        return entries;
    }
}
