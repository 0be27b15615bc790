/*
 * Builds and draws a clickable text button whose background image is picked on every draw from its
 * hold, condition, tick, hover and default state, with the message centred and shrunk to fit. The
 * Builder gathers settings and hands them to the long constructor, which fills the remaining
 * defaults. Mouse events write the state that drawing reads. A left click either starts the
 * PressedTickRemain countdown or, for hold buttons, sets tenendoPremuto. While tenendoPremuto is
 * set, the draw method repeats onPress until release or a long drag. PressedImageCondition is
 * public and never written by this class.
 */
package obnozo;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector2i;

/**
 * Button class for displaying some text.
 */
@OnlyIn(Dist.CLIENT)
public class AdvancedButton extends AbstractWidget {
    protected final OnPress onPress;
    /**
     * Number of draw calls the tick image stays visible after a click; it is copied into
     * PressedTickRemain on each non-hold press.
     */
    private final int tickTime;
    private final Font font;
    private final int fontColor;
    private final Vec2 fontOffset;
    private final boolean fontHasShadow;
    private final float fontSize;
    private final Vector2i messagePositionOffset;
    /**
     * Only x is read, as the widest the scaled message may be; when null it defaults to the
     * button's width and height.
     */
    private final Vector2i messageMaxSize;
    private Component Message;
    private Image DefaultImage;
    private Image ImageCondition;
    private Image PressedImageTick;
    private Image HoverImage;
    private boolean hasPressedCondition;
    private boolean hasPressedTick;
    /**
     * Shows ImageCondition only when the builder also set hasPressedCondition through
     * pressedImageCondition.
     */
    public boolean PressedImageCondition = false;
    /**
     * Counts down once per draw call, not per game tick, so how long the tick image shows depends
     * on frame rate.
     */
    private int PressedTickRemain = 0;
    private ColorHover colorHover;
    private boolean hasHoverImage = false;
    /**
     * Time of the last hold press or repeat; the draw method fires the next repeat only after
     * TempoCheDevePassarePerIlProssimo more milliseconds.
     */
    private long LastPressTime = System.currentTimeMillis();
    /**
     * Earliest time for the first repeat, set 500 ms after the hold press, so a short interval
     * still waits half a second before repeating.
     */
    private long AspettaTot = System.currentTimeMillis();
    private long TempoCheDevePassarePerIlProssimo = 500;
    private boolean hasHoldPress = false;
    /**
     * Point where the hold began, used by the drag handler to cancel a hold that wanders too far.
     */
    private Vec2 LongPressPosStart;
    /**
     * When non-null, replaces the superclass click sound.
     */
    private SoundEvent customButtonSound = null;

    /**
     * The null-checked defaults exist because the builder leaves fontOffset and messageMaxSize
     * null unless set; messagePositionOffset is not checked, and the builder starts it at (0, 0).
     */
    public AdvancedButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress onPress, Image DefaultImage, Image ImageCondition, boolean hasPressedCondition, boolean hasPressedTick, Image PressedImageTick, int tickTime, int fontColor, Vec2 fontOffset, boolean fontHasShadow, float fontSize, Vector2i messagePositionOffset, Vector2i messageMaxSize, boolean hasHoverImage, Image HoverImage, ColorHover colorHover, boolean hasHoldPress, long TempoCheDevePassarePerIlProssimo, SoundEvent customButtonSound) {
        super(pX, pY, pWidth, pHeight, pMessage);
        this.onPress = onPress;
        this.Message = pMessage;
        this.tickTime = tickTime;
        this.DefaultImage = DefaultImage;
        this.ImageCondition = ImageCondition;
        this.PressedImageTick = PressedImageTick;
        this.HoverImage = HoverImage;
        this.colorHover = colorHover;
        this.hasPressedCondition = hasPressedCondition;
        this.hasPressedTick = hasPressedTick;
        this.hasHoverImage = hasHoverImage;
        // The font is taken once at construction and reused for every measurement and draw.
        this.font = Minecraft.m_91087_().f_91062_;
        this.fontColor = fontColor;
        this.hasHoldPress = hasHoldPress;
        this.TempoCheDevePassarePerIlProssimo = TempoCheDevePassarePerIlProssimo;
        if (fontOffset == null) {
            fontOffset = new Vec2(0, 0);
        }
        this.fontOffset = fontOffset;
        this.fontSize = fontSize;
        this.fontHasShadow = fontHasShadow;
        this.messagePositionOffset = messagePositionOffset;
        if (messageMaxSize == null) {
            this.messageMaxSize = new Vector2i(pWidth, pHeight);
        } else {
            this.messageMaxSize = messageMaxSize;
        }
        this.customButtonSound = customButtonSound;

    }

    /**
     * Builder names map onto different constructor names: PressedImageCondition becomes
     * ImageCondition, hasPressedImage becomes hasPressedCondition, and
     * DistaccoDaUnaChiamataELAltra becomes the repeat interval. The tooltip is applied through
     * m_257544_ afterwards, since the constructor takes no tooltip.
     */
    public AdvancedButton(Builder builder) {
        this(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress, builder.DefaultImage, builder.PressedImageCondition, builder.hasPressedImage, builder.hasPressedTick, builder.PressedImageTick, builder.tickTime, builder.fontColor, builder.fontOffset, builder.fontHasShadow, builder.fontSize, builder.messagePositionOffset, builder.messageMaxSize, builder.hasHoverImage, builder.HoverImage, builder.colorHover, builder.hasHoldPress, builder.DistaccoDaUnaChiamataELAltra, builder.CustomButtonSound);
        this.m_257544_(builder.tooltip);
    }

    /**
     * Starts a Builder with only the message and callback; every other setting keeps its Builder
     * default until changed.
     */
    public static Builder builder(Component pMessage, AdvancedButton.OnPress pOnPress) {
        return new Builder(pMessage, pOnPress);
    }

    @Override
    // Descrizione: Disegna il pulsante e il relativo testo, e gestisce il comportamento al passaggio del mouse e alla pressione del pulsante.
    protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Hold repeats are only checked while drawing, so their timing is bounded by frame rate.
        // With an interval of 200 and a press at 1000, AspettaTot is 1500: a draw at 1300 passes
        // the interval test but not AspettaTot, a draw at 1501 fires, and the next fires after
        // 1701.
        if (hasHoldPress && tenendoPremuto && System.currentTimeMillis() > LastPressTime + TempoCheDevePassarePerIlProssimo && System.currentTimeMillis() > AspettaTot) {
            LastPressTime = System.currentTimeMillis();
            this.onPress();
        }
        // By default the message is centred on the widget, using half of f_93618_ and f_93619_.
        int messageX = this.m_252754_() + this.f_93618_ / 2;
        int messageY = this.m_252907_() + this.f_93619_ / 2;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Background priority is hold, then condition flag, then tick countdown, then hover, then
        // default. While held, ImageCondition wins over PressedImageTick, and with neither nothing
        // is drawn. Image x and y are absolute, so drawing a press image moves the message centre
        // to that image's position plus half the widget size.
        if (hasHoldPress && tenendoPremuto) {
            if (ImageCondition != null) {
                pGuiGraphics.m_280218_(ImageCondition.ButtonImageResource, ImageCondition.x, ImageCondition.y, ImageCondition.offsetX, ImageCondition.offsetY, ImageCondition.width, ImageCondition.height);
                messageX = ImageCondition.x + this.f_93618_ / 2;
                messageY = ImageCondition.y + this.f_93619_ / 2;
            } else if (PressedImageTick != null) {
                pGuiGraphics.m_280218_(PressedImageTick.ButtonImageResource, PressedImageTick.x, PressedImageTick.y, PressedImageTick.offsetX, PressedImageTick.offsetY, PressedImageTick.width, PressedImageTick.height);
                messageX = PressedImageTick.x + this.f_93618_ / 2;
                messageY = PressedImageTick.y + this.f_93619_ / 2;
            }
        } else if (hasPressedCondition && PressedImageCondition && ImageCondition != null) {
            pGuiGraphics.m_280218_(ImageCondition.ButtonImageResource, ImageCondition.x, ImageCondition.y, ImageCondition.offsetX, ImageCondition.offsetY, ImageCondition.width, ImageCondition.height);
            messageX = ImageCondition.x + this.f_93618_ / 2;
            messageY = ImageCondition.y + this.f_93619_ / 2;
        } else if (hasPressedTick && PressedTickRemain > 0) {
            // The decrement sits inside drawing, so with tickTime 6 the tick image lasts six
            // frames.
            PressedTickRemain--;
            pGuiGraphics.m_280218_(PressedImageTick.ButtonImageResource, PressedImageTick.x, PressedImageTick.y, PressedImageTick.offsetX, PressedImageTick.offsetY, PressedImageTick.width, PressedImageTick.height);
            messageX = PressedImageTick.x + this.f_93618_ / 2;
            messageY = PressedImageTick.y + this.f_93619_ / 2;
        } else if (hasHoverImage && this.m_5953_(pMouseX, pMouseY)) {
            pGuiGraphics.m_280218_(HoverImage.ButtonImageResource, HoverImage.x, HoverImage.y, HoverImage.offsetX, HoverImage.offsetY, HoverImage.width, HoverImage.height);
        } else if (DefaultImage != null) {
            pGuiGraphics.m_280218_(DefaultImage.ButtonImageResource, DefaultImage.x, DefaultImage.y, DefaultImage.offsetX, DefaultImage.offsetY, DefaultImage.width, DefaultImage.height);
        }
        RenderSystem.disableBlend();
        // The overlay is skipped during a tick countdown. ColorHover channels of 0 to 255 become
        // shader colours of 0 to 1; for 0x80FF0000 that is red 1.0, green 0, blue 0, alpha about
        // 0.5. The fill itself is white, so the shader colour alone decides its tint. The reset
        // afterwards keeps later draws untinted.
        if (colorHover != null && this.m_5953_(pMouseX, pMouseY) && PressedTickRemain == 0) {
            RenderSystem.setShaderColor((float) (colorHover.R / 255.0), (float) (colorHover.G / 255.0), (float) (colorHover.B / 255.0), (float) (colorHover.alpha / 255.0));
            pGuiGraphics.m_280509_((int) colorHover.StartPos.f_82470_, (int) colorHover.StartPos.f_82471_, (int) colorHover.EndPos.f_82470_, (int) colorHover.EndPos.f_82471_, 0xFFFFFFFF);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        // An empty message draws no text and skips the scale computation.
        // The widget's current message is read, so m_93666_ changes what is drawn.
        if (!this.m_6035_().getString().equalsIgnoreCase("")) {
            // fontSize is the base scale, which the remove_size tag or the width fit may lower.
            float scale = 1f * fontSize;
            String valore = Operazioni.getValueInsideTag(this.m_6035_().getString(), "remove_size");
            String Messaggio = this.m_6035_().getString();
            // A "<remove_size>v</remove_size>" tag lowers scale by v and is stripped before
            // measuring and drawing. A non-numeric v makes Float.parseFloat throw
            // NumberFormatException during rendering.
            if (!valore.isEmpty()) {
                Messaggio = Messaggio.replace("<remove_size>" + valore + "</remove_size>", "");
                scale -= Float.parseFloat(valore);
            }
            // When the scaled width exceeds messageMaxSize.x, the scale is set so the text exactly
            // fills that width. This replaces any remove_size reduction instead of adding to it.
            // For example, a 200 px message at fontSize 1 with a limit of 150 gets scale 0.75. The
            // int cast truncates, so a scaled width of 150.9 does not trigger the fit.
            if ((int) (font.m_92895_(Messaggio) * fontSize) > messageMaxSize.x) {
                scale = messageMaxSize.x / (font.m_92895_(Messaggio) * fontSize);
            }
            // The centre point adds fontOffset and messagePositionOffset together, so either can
            // move the text.
            RenderingMethods.GuiGraphicsTestoScalato(pGuiGraphics, Messaggio, scale, font, new Vec2(messageX + fontOffset.f_82470_ + messagePositionOffset.x, messageY + fontOffset.f_82471_ + messagePositionOffset.y), fontColor, fontHasShadow, RenderingMethods.PosizioneTesto.CENTRO, true);
        }
    }

    /**
     * Writes no narration for this widget.
     */
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {
    }


    /**
     * Set only by a left click inside a hold button. It is cleared by any mouse release or by
     * dragging farther than f_93618_.
     */
    private boolean tenendoPremuto = false;

    public boolean isTenendoPremuto() {
        return tenendoPremuto;
    }

    /**
     * True while the tick image countdown is still running.
     */
    public boolean hasPressedTickRemain() {
        return PressedTickRemain > 0;
    }

    @Override
    public boolean m_6375_(double MouseX, double MouseY, int Button) {
        // Presses fire only for a left click inside the bounds, yet the superclass is always
        // called as well. A hold button fires immediately and records the start point for drag
        // cancelling.
        if (Button == 0 && this.m_5953_(MouseX, MouseY)) {
            if (hasHoldPress) {
                tenendoPremuto = true;
                LastPressTime = System.currentTimeMillis();
                AspettaTot = System.currentTimeMillis() + 500;
                LongPressPosStart = new Vec2((float) MouseX, (float) MouseY);
                this.onPress();
            } else {
                if (hasPressedTick) {
                    PressedTickRemain = tickTime;
                }
                this.onPress();
            }
        }
        return super.m_6375_(MouseX, MouseY, Button);
    }

    @Override
    public boolean m_6348_(double p_93684_, double p_93685_, int p_93686_) {
        // Any release, whatever the button or position, ends the hold, so repeats stop at the next
        // draw.
        if (tenendoPremuto) {
            tenendoPremuto = false;
        }
        return super.m_6348_(p_93684_, p_93685_, p_93686_);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (tenendoPremuto) {
            // The hold is cancelled once calculateDistance from LongPressPosStart exceeds
            // f_93618_. The hold image then also stops showing.
            if (Operazioni.calculateDistance(LongPressPosStart, new Vec2((float) mouseX, (float) mouseY)) > f_93618_) {
                tenendoPremuto = false;
            }
        }
        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Hands this button to the callback; both a first click and each hold repeat go through here.
     */
    public void onPress() {
        this.onPress.onPress(this);
    }

    @Override
    public void m_7435_(SoundManager p_93665_) {
        // Without a custom sound the superclass sound plays; otherwise only the custom one is
        // played through the given sound manager, so no player is needed.
        if (customButtonSound == null) {
            super.m_7435_(p_93665_);
        } else {
            p_93665_.m_120367_(SimpleSoundInstance.m_119755_(customButtonSound, 1, 1));
        }
    }

    @OnlyIn(Dist.CLIENT)
    public interface OnPress {
        void onPress(AdvancedButton pButton);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Builder {
        private final Component message;
        private final AdvancedButton.OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        private Image DefaultImage;
        private Image PressedImageCondition;
        private Image PressedImageTick;
        private Image HoverImage;
        private boolean hasPressedImage = false;
        private boolean hasPressedTick = false;
        private int tickTime;
        private int fontColor;
        private Vec2 fontOffset;
        private boolean fontHasShadow;
        private Tooltip tooltip;
        private float fontSize = 1f;
        private Vector2i messagePositionOffset = new Vector2i(0, 0);
        private Vector2i messageMaxSize;
        private ColorHover colorHover;
        private SoundEvent CustomButtonSound = null;
        private boolean hasHoverImage = false;
        /**
         * Milliseconds between hold repeats; it stays 0 unless setHoldButton is called.
         */
        private long DistaccoDaUnaChiamataELAltra;
        private boolean hasHoldPress = false;

        public Builder(Component TestoPulsante, AdvancedButton.OnPress pOnPress) {
            this.message = TestoPulsante;
            this.onPress = pOnPress;
        }

        public AdvancedButton.Builder pos(int pX, int pY) {
            this.x = pX;
            this.y = pY;
            return this;
        }

        public AdvancedButton.Builder size(int pWidth, int pHeight) {
            this.width = pWidth;
            this.height = pHeight;
            return this;
        }

        public Builder addColorHover(ColorHover colorHover) {
            this.colorHover = colorHover;
            return this;
        }

        public AdvancedButton.Builder defaultImage(Image DefaultImage) {
            this.DefaultImage = DefaultImage;
            return this;
        }

        /**
         * Setting the image also turns on the condition path. The image then appears only while
         * the button's PressedImageCondition is true and no hold is active.
         */
        public AdvancedButton.Builder pressedImageCondition(Image PressedImageCondition) {
            this.PressedImageCondition = PressedImageCondition;
            this.hasPressedImage = true;
            return this;
        }

        /**
         * tickTime is counted in draw calls, as PressedTickRemain is lowered once per draw.
         */
        public AdvancedButton.Builder pressedImageTick(Image PressedImageTick, int tickTime) {
            this.hasPressedTick = true;
            this.PressedImageTick = PressedImageTick;
            this.tickTime = tickTime;
            return this;
        }

        public AdvancedButton.Builder hoverImage(Image HoverImage) {
            this.HoverImage = HoverImage;
            this.hasHoverImage = true;
            return this;
        }

        public AdvancedButton.Builder fontColor(int colore) {
            this.fontColor = colore;
            return this;
        }

        public AdvancedButton.Builder fontOffset(int offsetX, int offsetY) {
            this.fontOffset = new Vec2(offsetX, offsetY);
            return this;
        }

        public AdvancedButton.Builder fontHasShadow(boolean fontHasShadow) {
            this.fontHasShadow = fontHasShadow;
            return this;
        }

        public AdvancedButton.Builder fontSize(float fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        /**
         * Makes the button a hold button. Its clicks then never start the tick countdown, though
         * PressedImageTick still serves as the held image when no condition image is set.
         */
        public AdvancedButton.Builder setHoldButton(long DistaccoDaUnaChiamataELAltra) {
            this.DistaccoDaUnaChiamataELAltra = DistaccoDaUnaChiamataELAltra;
            this.hasHoldPress = true;
            return this;
        }

        public AdvancedButton.Builder tooltip(@Nullable Tooltip pTooltip) {
            this.tooltip = pTooltip;
            return this;
        }

        public AdvancedButton build() {
            // Uses the AdvancedButton(Builder) constructor as the factory.
            return this.build(AdvancedButton::new);
        }

        /**
         * Lets a caller pass another Builder-taking factory, such as a subclass constructor.
         */
        public AdvancedButton build(Function<Builder, AdvancedButton> builder) {
            return builder.apply(this);
        }

        public AdvancedButton.Builder messagePositionOffset(int offsetX, int offsetY) {
            this.messagePositionOffset = new Vector2i(offsetX, offsetY);
            return this;
        }

        /**
         * Only sizeX limits the text; sizeY is stored but the draw method never reads it.
         */
        public AdvancedButton.Builder messageMaxSize(int sizeX, int sizeY) {
            this.messageMaxSize = new Vector2i(sizeX, sizeY);
            return this;
        }

        public AdvancedButton.Builder setCustomSound(SoundEvent CustomButtonSound) {
            this.CustomButtonSound = CustomButtonSound;
            return this;
        }
    }

    /**
     * Its values are passed to m_280218_ in the order resource, x, y, offsetX, offsetY, width,
     * height. For press images, x and y also set where the message is centred.
     */
    public static class Image {
        private final ResourceLocation ButtonImageResource;
        private final int x;
        private final int y;
        private final int offsetX;
        private final int offsetY;
        private final int width;
        private final int height;

        public Image(ResourceLocation buttonImageResource, int x, int y, int offsetX, int offsetY, int width, int height) {
            this.ButtonImageResource = buttonImageResource;
            this.x = x;
            this.y = y;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Unpacks an ARGB int into 0 to 255 channels; StartPos and EndPos are cast to int as the
     * corners of the hover fill.
     */
    public static class ColorHover {
        public double R;
        public double G;
        public double B;
        public double alpha;
        public Vec2 StartPos;
        public Vec2 EndPos;

        public ColorHover(int Color, Vec2 StartPos, Vec2 EndPos) {
            // The top byte is alpha, so 0x80FF0000 gives alpha 128, R 255, G 0 and B 0.
            this.alpha = Color >> 24 & 0xFF;
            this.R = Color >> 16 & 0xFF;
            this.G = Color >> 8 & 0xFF;
            this.B = Color & 0xFF;
            this.StartPos = StartPos;
            this.EndPos = EndPos;
        }
    }
}
