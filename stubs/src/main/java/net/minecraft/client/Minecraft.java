// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.phys.HitResult;

/** The one client: the host sets player, level and hit result and feeds input to the open screen. */
public class Minecraft {
    /** Window size every screen is laid out for. */
    public static final int WIDTH = 480;
    public static final int HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    @Nullable
    public HitResult f_91077_;
    public Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    @Nullable
    public Screen screen;
    private final RenderBuffers renderBuffers = new RenderBuffers();
    /** The host may put in its own, to watch what is drawn. */
    public ItemRenderer itemRenderer = new ItemRenderer();
    private final SoundManager soundManager = new SoundManager();

    protected Minecraft() {
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(@Nullable Screen newScreen) {
        if (screen != null) {
            screen.m_7861_();
        }
        screen = newScreen;
        if (newScreen != null) {
            newScreen.m_6575_(this, WIDTH, HEIGHT);
        }
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public boolean mouseClicked(double x, double y, int button) {
        return screen != null && screen.m_6375_(x, y, button);
    }

    public boolean keyPressed(int key, int scanCode, int modifiers) {
        return screen != null && screen.m_7933_(key, scanCode, modifiers);
    }

    public boolean charTyped(char c, int modifiers) {
        return screen != null && screen.m_5534_(c, modifiers);
    }
}
