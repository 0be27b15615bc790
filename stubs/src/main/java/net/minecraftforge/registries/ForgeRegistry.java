// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();
    // A defaulted registry (blocks, items: minecraft:air) answers unknown keys and values with it.
    @Nullable
    private final ResourceLocation defaultKey;

    public ForgeRegistry(@Nullable ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (values.putIfAbsent(key, value) != null) {
            throw new IllegalArgumentException("The name " + key + " has been registered twice");
        }
        // A value already registered under another name is not rejected here, unlike Forge; getKey
        // then gives only the later name.
        keys.put(value, key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        V value = values.get(key);
        return value == null && defaultKey != null ? values.get(defaultKey) : value;
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.getOrDefault(value, defaultKey);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(values.values());
    }
}
