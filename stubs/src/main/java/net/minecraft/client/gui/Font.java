// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Matrix4f;

/** A plain font: every character is 6 pixels wide, a line 9 high. */
public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return 6 * text.length();
    }

    /** Draws nothing; returns the x where the text ends. */
    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode {
        NORMAL
    }
}
