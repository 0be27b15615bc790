// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123762_ =
            (SimpleParticleType) BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation("minecraft", "smoke"));
}
