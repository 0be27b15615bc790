// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.core.particles;

public class ShriekParticleOption implements ParticleOptions {
    private final int delay;

    public ShriekParticleOption(int delay) {
        this.delay = delay;
    }
}
