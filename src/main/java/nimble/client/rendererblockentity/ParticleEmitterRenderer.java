/*
 * Draws the lit overlay of an active particle emitter block for a player standing near it. The
 * render method checks the block state and the distance, reads the clock once for two alpha pulses
 * and takes a tint from getColor. It then emits textured quads from one static texture through a
 * single vertex consumer, between a push and a pop of the pose stack. Most quads are drawn three
 * times with the same corners: an opaque base, then two layers whose alpha follows a sine wave,
 * each sampling its own strip of the texture. getColor keeps no state and derives an RGB tint from
 * the clock alone.
 */
package nimble.client.rendererblockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import nimble.blocks.ParticleEmitterBlock;
import nimble.blocks.entitys.ParticleEmitterBlockEntity;

import org.joml.Matrix4f;

public class ParticleEmitterRenderer implements BlockEntityRenderer<ParticleEmitterBlockEntity> {

    /**
     * One render type, built from the emitter texture, is shared by every instance. All UV values
     * below are fractions of that image, so moving a strip inside the texture means changing the
     * matching startU, startV, endU and endV values.
     */
    private static final RenderType TEXTURE = RenderType.m_110473_(new ResourceLocation("redstone_improved", "textures/block/particle_emitter.png"));

    /**
     * Takes nothing from the provider context; the renderer keeps no per-instance state, so one
     * instance can draw every emitter.
     */
    public ParticleEmitterRenderer(BlockEntityRendererProvider.Context context) {

    }

    @Override
    public void m_6922_(ParticleEmitterBlockEntity blockEntity, float partialTicks, PoseStack stack, MultiBufferSource source, int light, int overlay) {
        // Draws only when a client instance exists, the block state's ACTIVED property is true,
        // and the distance that m_123333_ returns between the player's block position and the
        // emitter's is at most 25 (5 * 5). Otherwise nothing is pushed or drawn.
        if(Minecraft.m_91087_() != null && blockEntity.m_58900_().m_61143_(ParticleEmitterBlock.ACTIVED) && Minecraft.m_91087_().f_91074_.m_20183_().m_123333_(blockEntity.m_58899_()) <= 5 * 5) {
            // Pushes a pose so that the pop at the end restores the caller's stack. Both calls sit
            // inside this branch, so they stay balanced on every path.
            stack.m_85836_();
            stack.m_252880_(0.0F,  0.0F,  0.0F);

            // This gives seconds in [0, 8π). The millisecond clock is cut to a window of 8π s
            // before dividing, which keeps the float small enough to stay precise. 8π s holds a
            // whole number of cycles of every sine here and in getColor, so the pulse and the tint
            // run on smoothly when the window starts again.
            float time = (float) (System.currentTimeMillis() % (long) (8000 * Math.PI)) / 1000f;

            // The tint is read once and shared by every vertex, so all faces change colour
            // together. At time 0 getColor gives (0.5, 0.5, 0.5).
            Vec3 color = getColor();
            float r = (float) color.f_82479_;
            float g = (float) color.f_82480_;
            float b = (float) color.f_82481_;

            VertexConsumer consumer = source.m_6299_(TEXTURE);
            // Every vertex goes through this one matrix, so the coordinates below are in block
            // space, from 0 to 1 along each axis.
            Matrix4f model = stack.m_85850_().m_252922_();

            // Both pulses map a sine from [-1, 1] to [0, 1] and serve as the alpha of the second
            // and third layers. fact1 cycles every 2π/5 ≈ 1.26 s: at time = π/10 the sine is 1, so
            // fact1 = 1. fact2 cycles every 2π/2.5 ≈ 2.51 s, so the two layers fade at different
            // rates.
            float fact1 = (float) (Math.sin(time * 5) * 0.5 + 0.5);
            float fact2 = (float) (Math.sin(time * 2.5f) * 0.5 + 0.5);

            // Vertical strips on the planes x = -0.0001 and x = 1.0001 (side is 0 or 1.0002), each
            // spanning y 0.0625 to 0.9375 and z 0.4375 to 0.5625. They sit just outside the
            // block's faces rather than on them.
            for (int i = 0; i < 2; i++) {
                float side = i == 0 ? 0 : 1.0002f;

                float startU = 0.5625f;
                float startV = 0.875f;
                float endU = 1.0f;
                float endV = 0.9375f;
                // Each vertex gets the tint, the overlay passed in, a fixed packed light value
                // instead of the light argument, and the same normal (0, 1, 0). U runs along the
                // strip's height and V across its width, so the horizontal strip in the texture
                // appears turned upright on the face.
                consumer.m_252986_(model, -0.0001f + side, 0.9375f, 0.4375f).m_85950_(r, g, b, 1.0f).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, -0.0001f + side, 0.0625f, 0.4375f).m_85950_(r, g, b, 1.0f).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, -0.0001f + side, 0.0625f, 0.5625f).m_85950_(r, g, b, 1.0f).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, -0.0001f + side, 0.9375f, 0.5625f).m_85950_(r, g, b, 1.0f).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();

                // Second layer: same corners, the texture row below (V 0.9375 to 1.0), with alpha
                // fact1.
                startU = 0.5625f;
                startV = 0.9375f;
                endU = 1.0f;
                endV = 1.0f;
                consumer.m_252986_(model, -0.0001f + side, 0.9375f, 0.4375f).m_85950_(r, g, b, fact1).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, -0.0001f + side, 0.0625f, 0.4375f).m_85950_(r, g, b, fact1).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, -0.0001f + side, 0.0625f, 0.5625f).m_85950_(r, g, b, fact1).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, -0.0001f + side, 0.9375f, 0.5625f).m_85950_(r, g, b, fact1).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();

                // Third layer: V 0.90625 to 0.96875, half a row below the base, so it straddles
                // the first two rows. Its alpha is fact2.
                startU = 0.5625f;
                startV = 0.90625f;
                endU = 1.0f;
                endV = 0.96875f;
                consumer.m_252986_(model, -0.0001f + side, 0.9375f, 0.4375f).m_85950_(r, g, b, fact2).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, -0.0001f + side, 0.0625f, 0.4375f).m_85950_(r, g, b, fact2).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, -0.0001f + side, 0.0625f, 0.5625f).m_85950_(r, g, b, fact2).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, -0.0001f + side, 0.9375f, 0.5625f).m_85950_(r, g, b, fact2).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            }

            // Same three layers and texture rows as the loop above, turned to lie on the planes z
            // = -0.0001 and z = 1.0001, with x spanning 0.4375 to 0.5625.
            for (int i = 0; i < 2; i++) {
                float side = i == 0 ? 0 : 1.0002f;

                float startU = 0.5625f;
                float startV = 0.875f;
                float endU = 1.0f;
                float endV = 0.9375f;
                consumer.m_252986_(model, 0.4375f, 0.9375f, -0.0001f + side).m_85950_(r, g, b, 1.0f).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.4375f, 0.0625f, -0.0001f + side).m_85950_(r, g, b, 1.0f).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 0.0625f, -0.0001f + side).m_85950_(r, g, b, 1.0f).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 0.9375f, -0.0001f + side).m_85950_(r, g, b, 1.0f).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();

                startU = 0.5625f;
                startV = 0.9375f;
                endU = 1.0f;
                endV = 1.0f;
                consumer.m_252986_(model, 0.4375f, 0.9375f, -0.0001f + side).m_85950_(r, g, b, fact1).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.4375f, 0.0625f, -0.0001f + side).m_85950_(r, g, b, fact1).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 0.0625f, -0.0001f + side).m_85950_(r, g, b, fact1).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 0.9375f, -0.0001f + side).m_85950_(r, g, b, fact1).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();

                startU = 0.5625f;
                startV = 0.90625f;
                endU = 1.0f;
                endV = 0.96875f;
                consumer.m_252986_(model, 0.4375f, 0.9375f, -0.0001f + side).m_85950_(r, g, b, fact2).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.4375f, 0.0625f, -0.0001f + side).m_85950_(r, g, b, fact2).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 0.0625f, -0.0001f + side).m_85950_(r, g, b, fact2).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 0.9375f, -0.0001f + side).m_85950_(r, g, b, fact2).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            }

            // Top and bottom: y = 1.0001 - side gives 1.0001 for i = 0 and -0.0001 for i = 1. Each
            // layer here is a plus of two crossing strips, each 0.4375 to 0.5625 wide and 0.0625
            // to 0.9375 long. The base uses texture rows from V 0.75, above the rows used on the
            // sides.
            for (int i = 0; i < 2; i++) {
                float side = i == 0 ? 0 : 1.0002f;

                float startU = 0.5625f;
                float startV = 0.75f;
                float endU = 1.0f;
                float endV = 0.8125f;
                consumer.m_252986_(model, 0.4375f, 1.0001f - side, 0.9375f).m_85950_(r, g, b, 1.0f).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.4375f, 1.0001f - side, 0.0625f).m_85950_(r, g, b, 1.0f).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 1.0001f - side, 0.0625f).m_85950_(r, g, b, 1.0f).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 1.0001f - side, 0.9375f).m_85950_(r, g, b, 1.0f).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();

                // The second arm of the plus runs along x. Its corner order and UVs match the
                // first arm's, so both arms show the same strip in the same direction.
                consumer.m_252986_(model, 0.9375f, 1.0001f - side, 0.4375f).m_85950_(r, g, b, 1.0f).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.0625f, 1.0001f - side, 0.4375f).m_85950_(r, g, b, 1.0f).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.0625f, 1.0001f - side, 0.5625f).m_85950_(r, g, b, 1.0f).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.9375f, 1.0001f - side, 0.5625f).m_85950_(r, g, b, 1.0f).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();


                // The fact1 layer samples V 0.8125 to 0.875, the row after the base row.
                startU = 0.5625f;
                startV = 0.8125f;
                endU = 1.0f;
                endV = 0.875f;
                consumer.m_252986_(model, 0.4375f, 1.0001f - side, 0.9375f).m_85950_(r, g, b, fact1).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.4375f, 1.0001f - side, 0.0625f).m_85950_(r, g, b, fact1).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 1.0001f - side, 0.0625f).m_85950_(r, g, b, fact1).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 1.0001f - side, 0.9375f).m_85950_(r, g, b, fact1).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();

                consumer.m_252986_(model, 0.9375f, 1.0001f - side, 0.4375f).m_85950_(r, g, b, fact1).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.0625f, 1.0001f - side, 0.4375f).m_85950_(r, g, b, fact1).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.0625f, 1.0001f - side, 0.5625f).m_85950_(r, g, b, fact1).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.9375f, 1.0001f - side, 0.5625f).m_85950_(r, g, b, fact1).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();


                // The fact2 layer samples V 0.78125 to 0.84375, offset by half a row, so it
                // overlaps the two rows above.
                startU = 0.5625f;
                startV = 0.78125f;
                endU = 1.0f;
                endV = 0.84375f;
                consumer.m_252986_(model, 0.4375f, 1.0001f - side, 0.9375f).m_85950_(r, g, b, fact2).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.4375f, 1.0001f - side, 0.0625f).m_85950_(r, g, b, fact2).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 1.0001f - side, 0.0625f).m_85950_(r, g, b, fact2).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.5625f, 1.0001f - side, 0.9375f).m_85950_(r, g, b, fact2).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();

                consumer.m_252986_(model, 0.9375f, 1.0001f - side, 0.4375f).m_85950_(r, g, b, fact2).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.0625f, 1.0001f - side, 0.4375f).m_85950_(r, g, b, fact2).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.0625f, 1.0001f - side, 0.5625f).m_85950_(r, g, b, fact2).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
                consumer.m_252986_(model, 0.9375f, 1.0001f - side, 0.5625f).m_85950_(r, g, b, fact2).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            }

            // A square on the underside only, at y = -0.0001, over x and z from 0.3125 to 0.6875
            // (6/16 of the block). The base samples U and V from 0.5 to 0.6875. The fact1 layer
            // below reuses those V values with U 0.6875 to 0.875, the next tile to the right, and
            // this square has no fact2 layer.
            float startU = 0.5f;
            float startV = 0.5f;
            float endU = 0.6875f;
            float endV = 0.6875f;
            consumer.m_252986_(model, 0.3125f, -0.0001f, 0.6875f).m_85950_(r, g, b, 1.0f).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            consumer.m_252986_(model, 0.3125f, -0.0001f, 0.3125f).m_85950_(r, g, b, 1.0f).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            consumer.m_252986_(model, 0.6875f, -0.0001f, 0.3125f).m_85950_(r, g, b, 1.0f).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            consumer.m_252986_(model, 0.6875f, -0.0001f, 0.6875f).m_85950_(r, g, b, 1.0f).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();

            startU = 0.6875f;
            startV = 0.5f;
            endU = 0.875f;
            endV = 0.6875f;
            consumer.m_252986_(model, 0.3125f, -0.0001f, 0.6875f).m_85950_(r, g, b, fact1).m_7421_(startU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            consumer.m_252986_(model, 0.3125f, -0.0001f, 0.3125f).m_85950_(r, g, b, fact1).m_7421_(endU, endV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            consumer.m_252986_(model, 0.6875f, -0.0001f, 0.3125f).m_85950_(r, g, b, fact1).m_7421_(endU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            consumer.m_252986_(model, 0.6875f, -0.0001f, 0.6875f).m_85950_(r, g, b, fact1).m_7421_(startU, startV).m_86008_(overlay).m_85969_(15728880).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();

            // Restores the pose pushed at the start of the branch.
            stack.m_85849_();
        }
    }

    /**
     * Builds a tint from three sine waves of the clock, each mapped to [0, 1]: red cycles every 8π
     * s, green every 2π s and blue every 4π s. At time 2π, red = sin(π/2)·0.5 + 0.5 = 1, green =
     * 0.5 and blue = sin(π)·0.5 + 0.5 = 0.5. The combined colour repeats every 8π s, the length of
     * the time window. Each call reads the clock itself, so two calls may return slightly
     * different colours.
     */
    public static Vec3 getColor() {
        // This uses the same 8π-second window as the render method.
        float time = (float) (System.currentTimeMillis() % (long) (8000 * Math.PI)) / 1000f;
        float fact1 = (float) (Math.sin(time * 0.25f) * 0.5 + 0.5);
        float fact2 = (float) (Math.sin(time) * 0.5 + 0.5);
        float fact3 = (float) (Math.sin(time * 0.5f) * 0.5 + 0.5);

        // The render method uses x, y and z as red, green and blue.
        return new Vec3(fact1, fact2, fact3);
    }
}
