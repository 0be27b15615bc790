package obnozo;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector2i;

/**
 * Drawing helpers for the screens, the block entity renderers and the labels in the world. Scaling
 * goes through the pose stack, so text and items keep their own size and are only drawn smaller.
 */
@OnlyIn(Dist.CLIENT)
public class RenderingMethods {

    /**
     * Where a text sits relative to its x: starting at it, or centred on it.
     */
    public enum PosizioneTesto {
        SINISTRA,
        CENTRO
    }

    /**
     * Draws a text inside a box, centred, shrunk so it fits both the width and the height of the
     * box and never enlarged: scale = min(1, larghezza / text width, altezza / line height). With
     * the 6 px wide characters of a 9 px line, "0.0" (18 px) in a 9x12 box gets scale 0.5.
     */
    public static void GUITextAutoResize(GuiGraphics gg, String testo, Font font, int colore, int x, int y, int larghezza, int altezza, boolean ombra) {
        float scala = Math.min(1f, Math.min((float) larghezza / font.m_92895_(testo), (float) altezza / font.f_92710_));
        GuiGraphicsTestoScalato(gg, testo, scala, font, new Vec2(x + larghezza / 2f, y + altezza / 2f), colore, ombra, PosizioneTesto.CENTRO, true);
    }

    /**
     * Draws a text scaled by scala with its top at pos.y.
     */
    public static void GuiGraphicsTestoScalato(GuiGraphics gg, String testo, float scala, Font font, Vec2 pos, int colore, boolean ombra, PosizioneTesto posizione) {
        GuiGraphicsTestoScalato(gg, testo, scala, font, pos, colore, ombra, posizione, false);
    }

    /**
     * Draws a text scaled by scala at pos: CENTRO centres it on pos.x, SINISTRA starts it there;
     * with centraVerticale its middle is at pos.y, otherwise its top.
     */
    public static void GuiGraphicsTestoScalato(GuiGraphics gg, String testo, float scala, Font font, Vec2 pos, int colore, boolean ombra, PosizioneTesto posizione, boolean centraVerticale) {
        float x = pos.f_82470_;
        float y = pos.f_82471_;
        if (posizione == PosizioneTesto.CENTRO) {
            x -= font.m_92895_(testo) * scala / 2f;
        }
        if (centraVerticale) {
            y -= font.f_92710_ * scala / 2f;
        }
        PoseStack pose = gg.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 0);
        pose.m_85841_(scala, scala, 1);
        gg.m_280056_(font, testo, 0, 0, colore, ombra);
        pose.m_85849_();
    }

    /**
     * Draws a 16x16 item with its top-left corner at pos moved by offset, enlarged or shrunk by
     * scala.
     */
    public static void RenderItemInGui(GuiGraphics gg, Vector2i pos, Vec2 offset, float scala, ItemStack stack) {
        PoseStack pose = gg.m_280168_();
        pose.m_85836_();
        pose.m_252880_(pos.x + offset.f_82470_, pos.y + offset.f_82471_, 0);
        pose.m_85841_(scala, scala, 1);
        gg.m_280480_(stack, 0, 0);
        pose.m_85849_();
    }

    /**
     * Draws an item as an item frame does, centred at pos (block units, relative to the pose) and
     * scaled by scala.
     */
    public static void RenderItemInWorld(PoseStack poseStack, Vec3 pos, float scala, ItemStack stack, int luce, int overlay) {
        Minecraft mc = Minecraft.m_91087_();
        poseStack.m_85836_();
        poseStack.m_252880_((float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_);
        poseStack.m_85841_(scala, scala, scala);
        mc.m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, luce, overlay, poseStack, mc.m_91269_().m_110104_(), mc.f_91073_, 0);
        poseStack.m_85849_();
    }

    /**
     * Draws a text fixed in the world, centred on pos plus half a block, turned by rot (degrees
     * around x, y and z) and scaled by scala. livelloLuce is the light level (0 to 15) it is lit
     * with.
     */
    public static void renderFixedTextInWorld(PoseStack poseStack, MultiBufferSource.BufferSource buffer, Camera camera, Vec3 pos, Vec3 rot, String testo, Font font, float scala, int colore, int livelloLuce, boolean ombra) {
        Vec3 cam = camera.m_90583_();
        poseStack.m_85836_();
        poseStack.m_252880_((float) (pos.f_82479_ + 0.5 - cam.f_82479_), (float) (pos.f_82480_ + 0.5 - cam.f_82480_), (float) (pos.f_82481_ + 0.5 - cam.f_82481_));
        poseStack.m_252781_(new Quaternionf().rotationXYZ((float) Math.toRadians(rot.f_82479_), (float) Math.toRadians(rot.f_82480_), (float) Math.toRadians(rot.f_82481_)));
        // Text is laid out with y going down, the world has y going up.
        poseStack.m_85841_(scala, -scala, scala);
        int luce = livelloLuce << 4 | livelloLuce << 20;
        font.m_271703_(testo, -font.m_92895_(testo) / 2f, -font.f_92710_ / 2f, colore, ombra, poseStack.m_85850_().m_252922_(), buffer, Font.DisplayMode.NORMAL, 0, luce);
        poseStack.m_85849_();
        buffer.m_109911_();
    }

    /**
     * A GUI element kept between frames, so its parameters can change before each render.
     */
    public static class GuiGraphicsElement {
        public TESTO_Parametri testoParametri;

        public GuiGraphicsElement(TESTO_Parametri testoParametri) {
            this.testoParametri = testoParametri;
        }

        public void render(GuiGraphics gg) {
            TESTO_Parametri t = testoParametri;
            GuiGraphicsTestoScalato(gg, t.testo, t.scala, t.font, new Vec2(t.x, t.y), t.colore, t.ombra, t.posizione, t.centraVerticale);
        }

        /**
         * The arguments of GuiGraphicsTestoScalato for a text element.
         */
        public static class TESTO_Parametri {
            private final int x;
            private final int y;
            private String testo;
            private final float scala;
            private final Font font;
            private final int colore;
            private final boolean ombra;
            private final PosizioneTesto posizione;
            private final boolean centraVerticale;

            public TESTO_Parametri(int x, int y, String testo, float scala, Font font, int colore, boolean ombra, PosizioneTesto posizione, boolean centraVerticale) {
                this.x = x;
                this.y = y;
                this.testo = testo;
                this.scala = scala;
                this.font = font;
                this.colore = colore;
                this.ombra = ombra;
                this.posizione = posizione;
                this.centraVerticale = centraVerticale;
            }

            public void setTesto(String testo) {
                this.testo = testo;
            }
        }
    }
}
