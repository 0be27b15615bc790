// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package com.mojang.blaze3d.systems;

/** GL state calls: nothing is drawn, so they do nothing. */
public class RenderSystem {
    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void disableBlend() {
    }
}
