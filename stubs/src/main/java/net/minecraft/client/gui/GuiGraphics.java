// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Takes every GUI drawing call and draws nothing; the pose stack is real. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return x + font.m_92895_(text);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280557_(Font font, Component text, int x, int y) {
    }
}
