// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A text field: typed characters go at the end, Backspace takes the last one off. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private boolean canLoseFocus = true;

    /**
     * The font is ignored; Minecraft's field keeps it to draw and measure its text.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
        }
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    public void m_94194_(boolean visible) {
        f_93624_ = visible;
    }

    public void m_94190_(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public void m_93692_(boolean focused) {
        if (canLoseFocus || focused) {
            super.m_93692_(focused);
        }
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        // Control characters, DEL and the section sign are not typed, as in chat.
        if (!f_93624_ || !m_93696_() || c < ' ' || c == 127 || c == '\u00a7') {
            return false;
        }
        if (value.length() < maxLength) {
            value += c;
        }
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Backspace (259) is handled, unlike Minecraft's field, which also takes arrows,
        // Delete, Home, End and copy-paste keys.
        if (!f_93624_ || !m_93696_() || keyCode != 259) {
            return false;
        }
        if (!value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
        }
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
