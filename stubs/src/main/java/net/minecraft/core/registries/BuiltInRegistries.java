// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BuiltInRegistries {
    public static final Registry<ParticleType<?>> f_257034_ =
            new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "particle_type")));

    // A part of the game's particle types, in the game's order; dust and shriek take options.
    static {
        for (String id : ("angry_villager bubble cloud crit dust enchant end_rod flame soul_fire_flame "
                + "happy_villager heart large_smoke lava note portal smoke shriek").split(" ")) {
            ParticleType<?> type = switch (id) {
                case "dust" -> new ParticleType<DustParticleOptions>();
                case "shriek" -> new ParticleType<ShriekParticleOption>();
                default -> new SimpleParticleType();
            };
            f_257034_.register(new ResourceLocation("minecraft", id), type);
        }
    }
}
