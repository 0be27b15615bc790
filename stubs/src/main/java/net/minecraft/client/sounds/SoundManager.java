// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    /** play: the stand-in has no audio device, so the sound is not heard. */
    public void m_120367_(SoundInstance sound) {
    }
}
