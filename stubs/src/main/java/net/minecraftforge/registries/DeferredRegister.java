// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        // The only vanilla registry the stand-in has is the creative mode tabs.
        if ((Object) key != Registries.f_279569_) {
            throw new IllegalArgumentException("No registry " + key);
        }
        return new DeferredRegister<>((IForgeRegistry<B>) (IForgeRegistry<?>) ModLoader.CREATIVE_MODE_TABS, modid);
    }

    /**
     * Unlike Forge, neither a duplicate name nor a call after the registry event is rejected here:
     * a duplicate fails only later in ForgeRegistry.register, and a late entry is never
     * registered, so its get() throws.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(object, sup);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (event.getForgeRegistry() == registry) {
            entries.forEach((object, sup) -> {
                T value = sup.get();
                registry.register(object.getId(), value);
                ((RegistryObject<T>) object).value = value;
            });
        }
    }
}
