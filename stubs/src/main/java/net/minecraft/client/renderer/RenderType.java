// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType();
    }
}
