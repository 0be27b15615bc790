/*
 * Client screen for a particle emitter block. It shows the block entity's emission settings and
 * lets the player step them with paired arrow buttons, cycle through the particle types, and copy
 * or paste a whole setup. Every change goes to the server as a CtoS_ParticleEmitterPacket. The
 * packet holds the block position and either the particle id alone, or a short field selector from
 * 1 to 8 with the new absolute value. No code here writes a block entity field; each frame
 * re-reads those fields to draw the numbers. Buttons and tooltip areas are placed as offsets from
 * a centre point computed in m_7856_. The screen's own state is the selected list index, the shown
 * particle name and a static text clipboard.
 */
package nimble.client.screen;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.phys.Vec2;

import nimble.blocks.entitys.ParticleEmitterBlockEntity;
import nimble.menu.ParticleEmitterMenu;
import nimble.network.CtoS_ParticleEmitterPacket;
import nimble.network.PacketHandler;

import obnozo.AdvancedButton;
import obnozo.Operazioni;
import obnozo.RenderingMethods;

public class ParticleEmitterScreen extends AbstractContainerScreen<ParticleEmitterMenu> {
    /**
     * One sheet holds the 176 by 186 backdrop at its top-left corner and the button sprites in its
     * lower rows, at v 236, 240, 246 and 248.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("redstone_improved", "textures/gui/particle_emitter_gui.png");
    /**
     * CentroX and CentroY are half of f_96543_ and f_96544_, set in m_7856_. Every widget, text
     * and tooltip area below is placed as a fixed offset from this point.
     */
    private int CentroX;
    private int CentroY;
    private int W;
    private int H;

    /**
     * Built per screen instance from every entry of the registry in BuiltInRegistries.f_257034_
     * whose value is a SimpleParticleType, in the registry's iteration order. The arrow buttons
     * and Paste index into this list, so its order decides which particle comes next.
     */
    private List<SimpleParticleType> simpleParticles = BuiltInRegistries.f_257034_.m_6579_().stream()
            .filter(entry -> entry.getValue() instanceof SimpleParticleType)
            .map(entry -> (SimpleParticleType) entry.getValue())
            .toList();

    // Indice attuale della particella nella lista SimpleParticle
    int SelectedListParticle = 0;
    // Nome della particella attualmente mostrata nell'elemento di testo
    String particleName = "";

    private AdvancedButton COPY_BUTTON;
    private AdvancedButton PASTE_BUTTON;
    private AdvancedButton UP_PARTICLE_TICK;
    private AdvancedButton DOWN_PARTICLE_TICK;
    private AdvancedButton UP_PARTICLE_COUNT;
    private AdvancedButton DOWN_PARTICLE_COUNT;
    private AdvancedButton UP_RENDER_DISTANCE;
    private AdvancedButton DOWN_RENDER_DISTANCE;
    private AdvancedButton UP_SPEED;
    private AdvancedButton DOWN_SPEED;
    private AdvancedButton UP_Delta_X;
    private AdvancedButton DOWN_Delta_X;
    private AdvancedButton UP_Delta_Y;
    private AdvancedButton DOWN_Delta_Y;
    private AdvancedButton UP_Delta_Z;
    private AdvancedButton DOWN_Delta_Z;
    private AdvancedButton UP_OFFSET_FORWARD;
    private AdvancedButton DOWN_OFFSET_FORWARD;
    private AdvancedButton UP_CHANGE_PARTICLE;
    private AdvancedButton DOWN_CHANGE_PARTICLE;
    /**
     * Static, so one text is shared by every instance of this screen and kept between openings.
     * Copy fills it and Paste reads it; nothing here touches the system clipboard.
     */
    private static String   clipboard = "";
    /**
     * Offsets from the centre, one per value column. They step by 18 in x, one pixel right of each
     * arrow pair. In y each box runs from -26 to -12, the gap between the up arrow's bottom edge
     * and the down arrow's top, where the value text sits.
     */
    private List<TooltipArea> tooltipAreas = List.of(
            new TooltipArea(-77,-26,10,14, Component.m_237115_("gui.redstone_improved.particle_emitter.tooltip.deltax")),
            new TooltipArea(-59,-26,10,14, Component.m_237115_("gui.redstone_improved.particle_emitter.tooltip.deltay")),
            new TooltipArea(-41,-26,10,14, Component.m_237115_("gui.redstone_improved.particle_emitter.tooltip.deltaz")),
            new TooltipArea(-23,-26,10,14, Component.m_237115_("gui.redstone_improved.particle_emitter.tooltip.speed")),
            new TooltipArea(-5,-26,10,14, Component.m_237115_("gui.redstone_improved.particle_emitter.tooltip.render_distance")),
            new TooltipArea(13,-26,10,14, Component.m_237115_("gui.redstone_improved.particle_emitter.tooltip.offset_forward")),
            new TooltipArea(31,-26,10,14, Component.m_237115_("gui.redstone_improved.particle_emitter.tooltip.particle_count")),
            new TooltipArea(49,-26,10,14, Component.m_237115_("gui.redstone_improved.particle_emitter.tooltip.emit_tick"))
    );

    /**
     * Sets only the display state (list index and name) from the block entity's current particle.
     * No packet is sent, so the server value is left as it is.
     */
    public ParticleEmitterScreen(ParticleEmitterMenu menu, Inventory playerInventory, Component Title) {
        super(menu, playerInventory, Title);
        // Field initializers run before this constructor body, so simpleParticles is already
        // filled here. indexOf gives -1 when the block entity's particle is not in the list, which
        // the next check turns into 0.
        SelectedListParticle = simpleParticles.indexOf(((ParticleEmitterBlockEntity)menu.blockEntity).selectedParticle);
        if(SelectedListParticle<0) {
            SelectedListParticle = 0;
        }
        // The name is taken from the list entry at the resolved index, not from the block entity.
        // After the fallback to 0, the shown name and the arrows' position therefore still agree.
        SimpleParticleType particle = simpleParticles.get(SelectedListParticle);
        ResourceLocation id = BuiltInRegistries.f_257034_.m_7981_(particle);
        particleName = id.toString();
        // Only the leading namespace is removed, and only for display: "minecraft:abc" shows as
        // "abc", while an id in any other namespace keeps its prefix.
        if(particleName.startsWith("minecraft:")) {
            particleName = particleName.replaceFirst("minecraft:","");
        }
    }
    /**
     * Lays out the screen: derives the centre, builds the twenty buttons from one pattern,
     * registers them, then turns the tooltip offsets into absolute positions. All positions come
     * from CentroX and CentroY, so running this again re-places everything from the new centre.
     */
    @Override
    protected void m_7856_(){
        super.m_7856_();

        this.f_97729_ = -5;
        this.f_97728_ = 5;
        this.f_97731_ = 83;

        // W and H are used only to derive the centre.
        W = f_96543_;
        H = f_96544_;

        // Integer halving drops any odd pixel: a value of 427 gives 213.
        CentroX = W / 2;
        CentroY = H / 2;

        // The copy and paste buttons have no hover sprite. Their default image comes from (233,
        // 236) and their pressed image from (233, 246), with 20*13 = 260 given to
        // pressedImageTick. While hasPressedTickRemain is true, render draws each label one pixel
        // lower.
        COPY_BUTTON = AdvancedButton.builder(Component.m_237113_(""), (button) -> Copy())
                .pos(CentroX + 60, CentroY - 88)
                .size(23,10)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 60,CentroY - 88,233,236,23,10))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 60,CentroY - 88,233,246,23,10),20*13)
                .build();

        PASTE_BUTTON = AdvancedButton.builder(Component.m_237113_(""), (button) -> Paste())
                .pos(CentroX + 60, CentroY - 76)
                .size(23,10)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 60,CentroY - 76,233,236,23,10))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 60,CentroY - 76,233,246,23,10),20*13)
                .build();

        // Each setting has an up arrow at CentroY - 34 and a down arrow at CentroY - 12, both 12
        // by 8 at the same x. Up sprites sit at v 248 and down sprites at v 240, with u 0, 12 and
        // 24 for the default, hover and pressed images. With CentroY 120, the up arrow spans y 86
        // to 94, the value text starts at 96 and the down arrow starts at 108.
        UP_Delta_X = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaDeltaX(true))
                .pos(CentroX - 78, CentroY - 34)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 78,CentroY - 34,0,248,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 78,CentroY - 34,12,248,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 78,CentroY - 34,24,248,12,8),20*13)
                .build();

        DOWN_Delta_X = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaDeltaX(false))
                .pos(CentroX - 78, CentroY - 12)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 78,CentroY - 12,0,240,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 78,CentroY - 12,12,240,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 78,CentroY - 12,24,240,12,8),20*13)
                .build();

        UP_Delta_Y = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaDeltaY(true))
                .pos(CentroX - 60, CentroY - 34)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 60,CentroY - 34,0,248,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 60,CentroY - 34,12,248,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 60,CentroY - 34,24,248,12,8),20*13)
                .build();

        DOWN_Delta_Y = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaDeltaY(false))
                .pos(CentroX - 60, CentroY - 12)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 60,CentroY - 12,0,240,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 60,CentroY - 12,12,240,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 60,CentroY - 12,24,240,12,8),20*13)
                .build();

        UP_Delta_Z = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaDeltaZ(true))
                .pos(CentroX - 42, CentroY - 34)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 42,CentroY - 34,0,248,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 42,CentroY - 34,12,248,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 42,CentroY - 34,24,248,12,8),20*13)
                .build();

        DOWN_Delta_Z = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaDeltaZ(false))
                .pos(CentroX - 42, CentroY - 12)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 42,CentroY - 12,0,240,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 42,CentroY - 12,12,240,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 42,CentroY - 12,24,240,12,8),20*13)
                .build();

        UP_OFFSET_FORWARD = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaForward(true))
                .pos(CentroX + 12, CentroY - 34)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 12,CentroY - 34,0,248,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX + 12,CentroY - 34,12,248,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 12,CentroY - 34,24,248,12,8),20*13)
                .build();

        DOWN_OFFSET_FORWARD = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaForward(false))
                .pos(CentroX + 12, CentroY - 12)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 12,CentroY - 12,0,240,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX + 12,CentroY - 12,12,240,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 12,CentroY - 12,24,240,12,8),20*13)
                .build();

        // The particle arrows stack at the right of the name box instead of around a value: up at
        // CentroY - 59, and down 12 pixels lower at CentroY - 47.
        UP_CHANGE_PARTICLE = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaParticle(true))
                .pos(CentroX + 65, CentroY - 59)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 65,CentroY - 59,0,248,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX + 65,CentroY - 59,12,248,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 65,CentroY - 59,24,248,12,8),20*13)
                .build();

        DOWN_CHANGE_PARTICLE = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaParticle(false))
                .pos(CentroX + 65, CentroY - 47)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 65,CentroY - 47,0,240,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX + 65,CentroY - 47,12,240,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 65,CentroY - 47,24,240,12,8),20*13)
                .build();

        UP_SPEED = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaSpeed(true))
                .pos(CentroX - 24, CentroY - 34)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 24,CentroY - 34,0,248,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 24,CentroY - 34,12,248,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 24,CentroY - 34,24,248,12,8),20*13)
                .build();

        DOWN_SPEED = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaSpeed(false))
                .pos(CentroX - 24, CentroY - 12)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 24,CentroY - 12,0,240,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 24,CentroY - 12,12,240,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 24,CentroY - 12,24,240,12,8),20*13)
                .build();

        UP_RENDER_DISTANCE = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaRenderDistance(true))
                .pos(CentroX - 6, CentroY - 34)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 6,CentroY - 34,0,248,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 6,CentroY - 34,12,248,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 6,CentroY - 34,24,248,12,8),20*13)
                .build();

        DOWN_RENDER_DISTANCE = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaRenderDistance(false))
                .pos(CentroX - 6, CentroY - 12)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX - 6,CentroY - 12,0,240,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX - 6,CentroY - 12,12,240,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX - 6,CentroY - 12,24,240,12,8),20*13)
                .build();

        UP_PARTICLE_COUNT = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaParticleCount(true))
                .pos(CentroX + 30, CentroY - 34)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 30,CentroY - 34,0,248,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX + 30,CentroY - 34,12,248,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 30,CentroY - 34,24,248,12,8),20*13)
                .build();

        DOWN_PARTICLE_COUNT = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaParticleCount(false))
                .pos(CentroX + 30, CentroY - 12)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 30,CentroY - 12,0,240,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX + 30,CentroY - 12,12,240,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 30,CentroY - 12,24,240,12,8),20*13)
                .build();

        UP_PARTICLE_TICK = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaParticleTick(true))
                .pos(CentroX + 48, CentroY - 34)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 48,CentroY - 34,0,248,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX + 48,CentroY - 34,12,248,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 48,CentroY - 34,24,248,12,8),20*13)
                .build();

        DOWN_PARTICLE_TICK = AdvancedButton.builder(Component.m_237113_(""), (button) -> CambiaParticleTick(false))
                .pos(CentroX + 48, CentroY - 12)
                .size(12,8)
                .defaultImage(new AdvancedButton.Image(TEXTURE,CentroX + 48,CentroY - 12,0,240,12,8))
                .hoverImage(new AdvancedButton.Image(TEXTURE,CentroX + 48,CentroY - 12,12,240,12,8))
                .pressedImageTick(new AdvancedButton.Image(TEXTURE,CentroX + 48,CentroY - 12,24,240,12,8),20*13)
                .build();

        this.m_142416_(UP_Delta_X);
        this.m_142416_(DOWN_Delta_X);
        this.m_142416_(UP_Delta_Y);
        this.m_142416_(DOWN_Delta_Y);
        this.m_142416_(UP_Delta_Z);
        this.m_142416_(DOWN_Delta_Z);
        this.m_142416_(UP_OFFSET_FORWARD);
        this.m_142416_(DOWN_OFFSET_FORWARD);
        this.m_142416_(UP_CHANGE_PARTICLE);
        this.m_142416_(DOWN_CHANGE_PARTICLE);
        this.m_142416_(UP_SPEED);
        this.m_142416_(DOWN_SPEED);
        this.m_142416_(UP_RENDER_DISTANCE);
        this.m_142416_(DOWN_RENDER_DISTANCE);
        this.m_142416_(UP_PARTICLE_COUNT);
        this.m_142416_(DOWN_PARTICLE_COUNT);
        this.m_142416_(UP_PARTICLE_TICK);
        this.m_142416_(DOWN_PARTICLE_TICK);
        this.m_142416_(COPY_BUTTON);
        this.m_142416_(PASTE_BUTTON);
        // Must run after CentroX and CentroY are set and before the first render. Until then,
        // hit-testing would compare the mouse against the raw offsets.
        for(TooltipArea area:tooltipAreas){
            area.init(CentroX,CentroY);
        }
    }
    /**
     * Replays the clipboard as one packet per field, each value read from the tag of the same name
     * that Copy wrote. An empty clipboard sends nothing. Each value is parsed just before its
     * send. If a tag's text does not parse as a number, the parse throws at that field: packets
     * already sent stay applied, and the later ones plus the name update at the end are skipped.
     */
    private void Paste(){
        String cb = clipboard;

        if(cb.equals("") || cb.isEmpty()){
            return;
        }

        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                Operazioni.getValueInsideTag(cb,"type")
        ));
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                Operazioni.getValueInsideTag(cb,"type")
        ));

        // Selectors match the arrow methods: 1 to 3 are the deltas, 4 speed, 5 render distance, 6
        // forward offset, 7 count and 8 ticks. Selectors 5, 7 and 8 carry ints and the rest carry
        // doubles, mirroring the types Copy wrote.
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                (short) 1,
                Double.parseDouble(Operazioni.getValueInsideTag(cb,"deltax"))
        ));

        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                (short) 2,
                Double.parseDouble(Operazioni.getValueInsideTag(cb,"deltay"))
        ));

        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                (short) 3,
                Double.parseDouble(Operazioni.getValueInsideTag(cb,"deltaz"))
        ));

        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                (short) 4,
                Double.parseDouble(Operazioni.getValueInsideTag(cb,"speed"))
        ));

        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                (short) 5,
                Integer.parseInt(Operazioni.getValueInsideTag(cb,"maxdis"))
        ));

        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                (short) 6,
                Double.parseDouble(Operazioni.getValueInsideTag(cb,"forward"))
        ));

        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                (short) 7,
                Integer.parseInt(Operazioni.getValueInsideTag(cb,"count"))
        ));

        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (
                this.f_97732_.blockEntity.m_58899_(),
                (short) 8,
                Integer.parseInt(Operazioni.getValueInsideTag(cb,"ticks"))
        ));

        // The shown name and the arrows' selection come from the pasted type text and not from the
        // block entity. The same "minecraft:" strip applies as elsewhere.
        particleName = Operazioni.getValueInsideTag(cb,"type");
        // The registry lookup needs the full id, so it runs before the namespace strip below. A
        // type missing from simpleParticles leaves -1. The next arrow press then goes to 0 going
        // up, or to -2 going down, which wraps to the last entry.
        SelectedListParticle = simpleParticles.indexOf(BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation(particleName)));

        if(particleName.startsWith("minecraft:")) {
            particleName = particleName.replaceFirst("minecraft:","");
        }
    }
    /**
     * Writes the block entity's current fields into the static clipboard as a flat run of tag
     * pairs: deltax, deltay, deltaz, speed, maxdis, forward, count, ticks, type. Doubles go
     * through string concatenation, so the exact stored value is kept: 0.30000000000000004 is
     * written as is, not the 0.3 shown on screen, and Double.parseDouble in Paste reads it back
     * unchanged. The type is the full registry id, namespace included.
     */
    private void Copy() {
        ParticleEmitterBlockEntity PEBE = (ParticleEmitterBlockEntity) this.f_97732_.blockEntity;

        clipboard = "<deltax>"    + PEBE.deltaX +
                    "</deltax><deltay>"   + PEBE.deltaY +
                    "</deltay><deltaz>"   + PEBE.deltaZ +
                    "</deltaz><speed>"    + PEBE.particleSpeed +
                    "</speed><maxdis>"    + PEBE.maxPlayerRenderDistance +
                    "</maxdis><forward>"  + PEBE.offset_forward +
                    "</forward><count>"   + PEBE.particleCount +
                    "</count><ticks>"     + PEBE.particleTick +
                    "</ticks><type>"      + BuiltInRegistries.f_257034_.m_7981_(PEBE.selectedParticle) +
                    "</type>";
    }

    /**
     * Sends the client's current forward offset plus or minus 0.1 as an absolute value for
     * selector 6. Nothing is written locally; the number on screen changes only when the block
     * entity's field changes. Two presses before that both send the same value, and no bound is
     * applied.
     */
    private void CambiaForward(boolean UP) {
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (this.f_97732_.blockEntity.m_58899_(),(short) 6,((ParticleEmitterBlockEntity)this.f_97732_.blockEntity).offset_forward + (UP ? 0.1 :-0.1)));
    }
    /**
     * Steps the index with wrap-around. With 10 entries, up from 9 gives 10, which wraps to 0;
     * down from 0 gives -1, which wraps to 9.
     */
    private void CambiaParticle(boolean UP) {
        if (UP) {
            SelectedListParticle++;
        }else{
            SelectedListParticle--;
        }

        if(SelectedListParticle >= simpleParticles.size()) {
            SelectedListParticle = 0;
        }

        if(SelectedListParticle < 0) {
            SelectedListParticle = simpleParticles.size()-1;
        }

        SimpleParticleType particle = simpleParticles.get(SelectedListParticle);
        ResourceLocation id = BuiltInRegistries.f_257034_.m_7981_(particle);
        particleName = id.toString();

        // The packet gets the full id with its namespace. The strip below therefore comes after
        // the send and changes only the display text.
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (this.f_97732_.blockEntity.m_58899_(),particleName));

        if(particleName.startsWith("minecraft:")) {
            particleName = particleName.replaceFirst("minecraft:","");
        }
    }
    /**
     * Same scheme as CambiaForward, with selector 1. Repeated 0.1 steps build up floating error:
     * three up presses from 0.0 store 0.30000000000000004, which formatDouble shows as 0.3.
     */
    private void CambiaDeltaX (boolean UP) {
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (this.f_97732_.blockEntity.m_58899_(),(short) 1,((ParticleEmitterBlockEntity)this.f_97732_.blockEntity).deltaX + (UP ? 0.1 :-0.1)));
    }

    /**
     * Selector 2, stepping deltaY by 0.1 from the client's current value.
     */
    private void CambiaDeltaY (boolean UP) {
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (this.f_97732_.blockEntity.m_58899_(),(short) 2,((ParticleEmitterBlockEntity)this.f_97732_.blockEntity).deltaY + (UP ? 0.1 :-0.1)));
    }

    /**
     * Selector 3, stepping deltaZ by 0.1 from the client's current value.
     */
    private void CambiaDeltaZ (boolean UP) {
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (this.f_97732_.blockEntity.m_58899_(),(short) 3,((ParticleEmitterBlockEntity)this.f_97732_.blockEntity).deltaZ + (UP ? 0.1 :-0.1)));
    }

    /**
     * Selector 4, stepping speed by 0.1. No lower bound is applied, so values below zero can be
     * sent.
     */
    private void CambiaSpeed (boolean UP) {
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (this.f_97732_.blockEntity.m_58899_(),(short) 4,((ParticleEmitterBlockEntity)this.f_97732_.blockEntity).particleSpeed + (UP ? 0.1 :-0.1)));
    }

    /**
     * Integer step of 1 on selector 5. From 0, a down press sends -1, since no bound is applied
     * here.
     */
    private void CambiaRenderDistance (boolean UP) {
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (this.f_97732_.blockEntity.m_58899_(),(short) 5,((ParticleEmitterBlockEntity)this.f_97732_.blockEntity).maxPlayerRenderDistance + (UP ? 1 :-1)));
    }

    /**
     * Selector 7, stepping the count by 1. It can go below zero in the same way.
     */
    private void CambiaParticleCount (boolean UP) {
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (this.f_97732_.blockEntity.m_58899_(),(short) 7,((ParticleEmitterBlockEntity)this.f_97732_.blockEntity).particleCount + (UP ? 1 :-1)));
    }

    /**
     * Selector 8, stepping the tick value by 1, unbounded here.
     */
    private void CambiaParticleTick (boolean UP) {
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket (this.f_97732_.blockEntity.m_58899_(),(short) 8,((ParticleEmitterBlockEntity)this.f_97732_.blockEntity).particleTick + (UP ? 1 :-1)));
    }

    /**
     * Draws the backdrop, then the texture's 176 by 186 top-left region centred on the screen.
     * With f_96543_ = 400 and f_96544_ = 300, that region lands at (112, 57).
     */
    @Override
    protected void m_7286_(GuiGraphics gg, float partialTick, int mouseX, int mouseY) {
        m_280273_(gg);
        int i = (this.f_96543_ - 176) / 2;
        int j = (this.f_96544_ - 186) / 2;

        gg.m_280218_(TEXTURE, i, j, 0, 0, 176, 186);
    }

    /**
     * Draws the standard screen first, then puts all text on top from the block entity's live
     * fields, then the hover tooltips, and calls m_280072_ last.
     */
    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTicks) {
        try {
            super.m_88315_(gg,mouseX,mouseY,partialTicks);
        } catch (Exception e) {

        }

        // Fields are read on every frame, not cached, so any update to them shows on the next
        // frame without any code here.
        ParticleEmitterBlockEntity PEBE = (ParticleEmitterBlockEntity) this.f_97732_.blockEntity;

        //Nome particella
        RenderingMethods.GUITextAutoResize(gg,particleName, Minecraft.m_91087_().f_91062_,0xFFFFFF,CentroX - 63,CentroY - 56,126,16,false);

        //dati
        RenderingMethods.GUITextAutoResize(gg,formatDouble(PEBE.deltaX), Minecraft.m_91087_().f_91062_,0xFFFFFF,CentroX - 76,CentroY - 24,9,12,false);
        // Each value is drawn two pixels right of its arrow column and ten below the up arrow, in
        // a 9 by 12 box. Doubles go through formatDouble and ints through String.valueOf.
        RenderingMethods.GUITextAutoResize(gg,formatDouble(PEBE.deltaY), Minecraft.m_91087_().f_91062_,0xFFFFFF,CentroX - 58,CentroY - 24,9,12,false);
        RenderingMethods.GUITextAutoResize(gg,formatDouble(PEBE.deltaZ), Minecraft.m_91087_().f_91062_,0xFFFFFF,CentroX - 40,CentroY - 24,9,12,false);

        RenderingMethods.GUITextAutoResize(gg,formatDouble(PEBE.particleSpeed), Minecraft.m_91087_().f_91062_,0xFFFFFF,CentroX - 22,CentroY - 24,9,12,false);
        RenderingMethods.GUITextAutoResize(gg,String.valueOf(PEBE.maxPlayerRenderDistance), Minecraft.m_91087_().f_91062_,0xFFFFFF,CentroX - 4,CentroY - 24,9,12,false);

        RenderingMethods.GUITextAutoResize(gg,formatDouble(PEBE.offset_forward), Minecraft.m_91087_().f_91062_,0xFFFFFF,CentroX + 14,CentroY - 24,9,12,false);
        RenderingMethods.GUITextAutoResize(gg,String.valueOf(PEBE.particleCount), Minecraft.m_91087_().f_91062_,0xFFFFFF,CentroX + 32,CentroY - 24,9,12,false);
        RenderingMethods.GUITextAutoResize(gg,String.valueOf(PEBE.particleTick), Minecraft.m_91087_().f_91062_,0xFFFFFF,CentroX + 50,CentroY - 24,9,12,false);

        //Scritta
        RenderingMethods.GuiGraphicsTestoScalato(gg, Component.m_237115_("gui.redstone_improved.particle_emitter.label_particle_change").getString(),1, Minecraft.m_91087_().f_91062_,new Vec2(CentroX - 65 , CentroY - 68),0,false, RenderingMethods.PosizioneTesto.SINISTRA,false);

        //Bottoni Copy Paste
        RenderingMethods.GUITextAutoResize(gg, Component.m_237115_("gui.redstone_improved.particle_emitter.button.copy").getString(), Minecraft.m_91087_().f_91062_,0x000000,CentroX + 61,CentroY - 87 + (COPY_BUTTON.hasPressedTickRemain() ? 1:0),22,9,false);
        RenderingMethods.GUITextAutoResize(gg, Component.m_237115_("gui.redstone_improved.particle_emitter.button.paste").getString(), Minecraft.m_91087_().f_91062_,0x000000,CentroX + 61,CentroY - 75 + (PASTE_BUTTON.hasPressedTickRemain() ? 1:0),22,9,false);

        // Disegna i tooltip se il mouse è sopra un'area specifica
        for (TooltipArea area : tooltipAreas) {
            // Each area tests the mouse on its own. The offsets are 18 apart with a width of 10,
            // so at most one tooltip matches at a time.
            area.renderTooltip(gg, mouseX, mouseY);
        }

        this.m_280072_(gg, mouseX, mouseY);
    }

    /**
     * Either of the two key codes closes the screen through the player and reports the key as
     * handled, without passing it on. Every other key goes to the superclass.
     */
    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == 256 || key == 69) {
            // Chiudi il GUI
            this.f_96541_.f_91074_.m_6915_();  // Questo chiude la GUI
            return true;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }
    /**
     * Rounds to one decimal with Locale.ROOT, so the separator is a dot whatever the player's
     * locale. Values within 1e-10 of zero become 0.0 first. Three down then three up presses from
     * 0.0 leave about -2.8e-17, which would otherwise print as -0.0.
     */
    private static String formatDouble(double d) {
        double dClean = Math.abs(d) < 1e-10 ? 0.0 : d;
        return String.format(Locale.ROOT, "%.1f", dClean); // un decimale
    }

    /**
     * Hover box given as an offset from the screen centre. x and y keep that offset unchanged,
     * while initX and initY hold the absolute position set by init. Repeated init calls therefore
     * rebuild the position from the offset instead of adding to it. Before init runs, initX and
     * initY equal the raw offsets.
     */
    public class TooltipArea {
        public int x;
        public int y;
        public int initX;
        public int initY;
        public int width;
        public int height;
        public Component tooltip;

        public TooltipArea(int x, int y, int width, int height, Component tooltip) {
            this.x = x;
            this.y = y;
            this.initX = x;
            this.initY = y;
            this.width = width;
            this.height = height;
            this.tooltip = tooltip;
        }

        /**
         * Both edges are inclusive, so a width of 10 covers 11 pixels. With CentroX 200, the first
         * area spans mouse x from 123 to 133.
         */
        private boolean isHovered(int mouseX, int mouseY) {
            return mouseX >= initX && mouseX <= initX + width && mouseY >= initY && mouseY <= initY + height;
        }

        /**
         * The text starts 3 pixels to the left per character of its string and 10 pixels above the
         * area's top. A 12-character tooltip starts 36 pixels left of the area.
         */
        public void renderTooltip(GuiGraphics gg, int mouseX, int mouseY) {

            if (isHovered(mouseX, mouseY)) {
                gg.m_280557_(Minecraft.m_91087_().f_91062_, tooltip, initX - tooltip.getString().length()*3 , initY - 10);
            }
        }

        /**
         * The parameters shadow the outer fields of the same name. The result depends only on the
         * arguments and the stored offsets.
         */
        public void init(int CentroX, int CentroY) {
            this.initX = CentroX + x;
            this.initY = CentroY + y;
        }

    }
}
