/*
 * Draws a block's numeric setting as text in the world, on the client, for the block named by the
 * client's current hit result. At the after-solid-blocks render stage the handler passes the
 * event's pose stack to three drawers, for CalibratedButtonBlock, CalibratedLeverBlock and
 * ResistanceBlock. Each drawer looks up the hit block's state and starts from the block's corner.
 * It picks offsets and a rotation by attach face, facing and a pressed or powered flag. It then
 * hands these, with the state's POWER or RESISTANCE value, to
 * RenderingMethods.renderFixedTextInWorld; nothing is kept between frames.
 */
package nimble.Events;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import nimble.blocks.CalibratedButtonBlock;
import nimble.blocks.CalibratedLeverBlock;
import nimble.blocks.ResistanceBlock;

import obnozo.RenderingMethods;

/**
 * Registered on the Forge event bus for the client side only, so the static handler below never
 * runs on a dedicated server.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "redstone_improved", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientRenderingEvents {

    /**
     * Entry point: all three drawers run every time the stage matches, and each checks the block
     * type itself.
     */
    @SubscribeEvent
    public static void renderLevelStageEvent(RenderLevelStageEvent event) {

        // RenderLevelStageEvent fires once per render stage, so without this filter the text would
        // be drawn several times per frame.
        if(event.getStage().equals(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS)) {
            Minecraft mc = Minecraft.m_91087_();

            LocalPlayer player = mc.f_91074_;

            PoseStack poseStack = event.getPoseStack();

            // Each drawer takes the same pose stack in turn, so any of them may add text in the
            // same frame.
            RenderCalibratedButtonBlockValue(player, poseStack);
            RenderCalibratedLeverBlockValue(player, poseStack);
            RenderResistenceBlockValue(player, poseStack);
        }
    }

    private static void RenderCalibratedButtonBlockValue(LocalPlayer player, PoseStack poseStack) {
        // Text appears only while the player's m_6144_ check holds; otherwise the method does
        // nothing.
        if(player.m_6144_()) {
            HitResult hitRes = Minecraft.m_91087_().f_91077_;

            // A missing hit result or one of any type other than BLOCK leaves nothing to label, so
            // the method returns before the cast below.
            if (hitRes == null || hitRes.m_6662_() != HitResult.Type.BLOCK)
                return;

            BlockHitResult hitResult = (BlockHitResult) hitRes;
            BlockPos pos = hitResult.m_82425_();

            // The state is read from the player's own level at the hit position, so it reflects
            // the client's copy of the block.
            BlockState blockState = player.m_9236_().m_8055_(pos);

            if (blockState.m_60734_() instanceof CalibratedButtonBlock) {
                // Offset from the block corner toward where the button face lies; for example,
                // with block x = 10, an unpressed wall button facing EAST puts the text at x =
                // 9.63.
                float posAdd = -0.37f;

                // A pressed button sits closer to its support
                if(blockState.m_61143_(CalibratedButtonBlock.f_51045_))
                    posAdd = -0.43f;

                Direction facing = blockState.m_61143_(CalibratedButtonBlock.f_54117_);
                AttachFace attachFace = blockState.m_61143_(CalibratedButtonBlock.f_53179_);

                // Integer block coordinates mark the block's minimum corner; every offset below is
                // added to that corner, not to the block centre.
                Vec3 posizione = new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                // Starting rotation, kept unchanged only for a wall button facing NORTH; every
                // other matched case replaces it.
                Vec3 rotazione = Vec3.f_82478_;

                float scale = 0.025f;

                if(attachFace.equals(AttachFace.FLOOR)){
                    // On the floor the text moves along y by posAdd, e.g. y = 64 becomes 63.63
                    // unpressed or 63.57 pressed.
                    posizione = posizione.m_82520_(0, posAdd, 0);
                    if(facing.equals(Direction.NORTH)){
                        rotazione = new Vec3(-90f,180f,0f);
                    }else if(facing.equals(Direction.EAST)){
                        rotazione = new Vec3(90f,0f,-90f);
                    }else if(facing.equals(Direction.SOUTH)){
                        rotazione = new Vec3(90f,0f,0f);
                    }else if(facing.equals(Direction.WEST)){
                        rotazione = new Vec3(90f,0f,90f);
                    }
                } else if (attachFace.equals(AttachFace.WALL)){
                    if(facing.equals(Direction.NORTH)){
                        // posAdd is negative, so subtracting it moves the text toward +z: z = 5
                        // becomes 5.37.
                        posizione = posizione.m_82520_(0, 0, -posAdd);
                    }else if(facing.equals(Direction.EAST)){
                        posizione = posizione.m_82520_(posAdd, 0, 0);
                        rotazione = new Vec3(0f,-90f,0f);
                    }else if(facing.equals(Direction.SOUTH)){
                        posizione = posizione.m_82520_(0, 0, posAdd);
                        rotazione = new Vec3(0f,180f,0f);
                    }else if(facing.equals(Direction.WEST)){
                        posizione = posizione.m_82520_(-posAdd, 0, 0);
                        rotazione = new Vec3(0f,90f,0f);
                    }

                } else if (attachFace.equals(AttachFace.CEILING)){
                    // On the ceiling the sign flips, so the text goes up by 0.37, or by 0.43 when
                    // pressed, from the corner.
                    posizione = posizione.m_82520_(0, -posAdd, 0);
                    // Ceiling cases share this base rotation, and facing then only adds to its
                    // third component, e.g. EAST gives (-90, 0, 90).
                    rotazione = new Vec3(-90f,0f,0f);

                    if(facing.equals(Direction.NORTH)){
                        rotazione = rotazione.m_82520_(0f, 0f,180f);
                    }else if(facing.equals(Direction.EAST)){
                        rotazione = rotazione.m_82520_(0f, 0f,90f);
                    }else if(facing.equals(Direction.SOUTH)){
                        // no extra rotation needed
                    }else if(facing.equals(Direction.WEST)){
                        rotazione = rotazione.m_82520_(0f, 0f,-90f);
                    }
                }

                // The label is the POWER property as a string, drawn at scale 0.025 with the same
                // fixed remaining arguments used by the other two drawers.
                RenderingMethods.renderFixedTextInWorld(poseStack, Minecraft.m_91087_().m_91269_().m_110104_(), Minecraft.m_91087_().f_91063_.m_109153_(), posizione, rotazione,blockState.m_61143_(CalibratedButtonBlock.POWER).toString(), Minecraft.m_91087_().f_91062_, scale, 0xFF0000, 10, false);

            }
        }
    }

    private static void RenderCalibratedLeverBlockValue(LocalPlayer player, PoseStack poseStack) {
        // Same gating, hit-result checks and block lookup as the button drawer, but with the
        // lever's own offsets.
        if(player.m_6144_()) {
            HitResult hitRes = Minecraft.m_91087_().f_91077_;

            if (hitRes == null || hitRes.m_6662_() != HitResult.Type.BLOCK)
                return;

            BlockHitResult hitResult = (BlockHitResult) hitRes;
            BlockPos pos = hitResult.m_82425_();

            BlockState blockState = player.m_9236_().m_8055_(pos);

            if (blockState.m_60734_() instanceof CalibratedLeverBlock) {
                // posAdd moves the text along the attach axis, and posAdd2 moves it sideways
                // toward the handle; posAdd2 is -0.1 unpowered and +0.1 powered.
                float posAdd = -0.3f;
                float posAdd2 = -0.1f;

                // Follow the lever handle, which flips side when powered
                if (blockState.m_61143_(CalibratedLeverBlock.f_54622_))
                    posAdd2 = 0.1f;

                Direction facing = blockState.m_61143_(CalibratedLeverBlock.f_54117_);
                AttachFace attachFace = blockState.m_61143_(CalibratedLeverBlock.f_53179_);

                Vec3 posizione = new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                Vec3 rotazione = Vec3.f_82478_;

                float scale = 0.025f;

                if (attachFace.equals(AttachFace.FLOOR)) {
                    posizione = posizione.m_82520_(0, posAdd, 0);
                    if (facing.equals(Direction.NORTH)) {
                        // For a powered floor lever facing NORTH at corner (0, 64, 0), the text
                        // lands at (0, 63.7, 0.1).
                        posizione = posizione.m_82520_(0, 0, posAdd2);
                        rotazione = new Vec3(-90f, 180f, 0f);
                    } else if (facing.equals(Direction.EAST)) {
                        posizione = posizione.m_82520_(-posAdd2, 0, 0);
                        rotazione = new Vec3(90f, 0f, -90f);
                    } else if (facing.equals(Direction.SOUTH)) {
                        posizione = posizione.m_82520_(0, 0, -posAdd2);
                        rotazione = new Vec3(90f, 0f, 0f);
                    } else if (facing.equals(Direction.WEST)) {
                        posizione = posizione.m_82520_(posAdd2, 0, 0);
                        rotazione = new Vec3(90f, 0f, 90f);
                    }
                } else if (attachFace.equals(AttachFace.WALL)) {
                    // On a wall the handle offset runs vertically, so it applies before the
                    // facing-specific horizontal shift.
                    posizione = posizione.m_82520_(0, posAdd2, 0);
                    if (facing.equals(Direction.NORTH)) {
                        posizione = posizione.m_82520_(0, 0, -posAdd);
                    } else if (facing.equals(Direction.EAST)) {
                        posizione = posizione.m_82520_(posAdd, 0, 0);
                        rotazione = new Vec3(0f, -90f, 0f);
                    } else if (facing.equals(Direction.SOUTH)) {
                        posizione = posizione.m_82520_(0, 0, posAdd);
                        rotazione = new Vec3(0f, 180f, 0f);
                    } else if (facing.equals(Direction.WEST)) {
                        posizione = posizione.m_82520_(-posAdd, 0, 0);
                        rotazione = new Vec3(0f, 90f, 0f);
                    }

                } else if (attachFace.equals(AttachFace.CEILING)) {
                    posizione = posizione.m_82520_(0, -posAdd, 0);
                    rotazione = new Vec3(-90f, 0f, 0f);

                    if (facing.equals(Direction.NORTH)) {
                        posizione = posizione.m_82520_(0, 0, posAdd2);
                        rotazione = rotazione.m_82520_(0f, 0f, 180f);
                    } else if (facing.equals(Direction.EAST)) {
                        posizione = posizione.m_82520_(-posAdd2, 0, 0);
                        rotazione = rotazione.m_82520_(0f, 0f, 90f);
                    } else if (facing.equals(Direction.SOUTH)) {
                        // SOUTH keeps the base ceiling rotation and only shifts along z.
                        posizione = posizione.m_82520_(0, 0, -posAdd2);
                    } else if (facing.equals(Direction.WEST)) {
                        posizione = posizione.m_82520_(posAdd2, 0, 0);
                        rotazione = rotazione.m_82520_(0f, 0f, -90f);
                    }
                }


                // If attach face or facing matched no branch, the label is still drawn at the
                // unshifted corner with the starting rotation.
                RenderingMethods.renderFixedTextInWorld(poseStack, Minecraft.m_91087_().m_91269_().m_110104_(), Minecraft.m_91087_().f_91063_.m_109153_(), posizione, rotazione, blockState.m_61143_(CalibratedLeverBlock.POWER).toString(), Minecraft.m_91087_().f_91062_, scale, 0xFF0000, 10, false);

            }
        }
    }

    /**
     * Unlike the other two drawers, this one has no m_6144_ check, so the value shows whenever the
     * hit block is a ResistanceBlock.
     */
    private static void RenderResistenceBlockValue(LocalPlayer player, PoseStack poseStack) {
        HitResult hitRes = Minecraft.m_91087_().f_91077_;

        if (hitRes == null || hitRes.m_6662_() != HitResult.Type.BLOCK)
            return;

        BlockHitResult hitResult = (BlockHitResult) hitRes;
        BlockPos pos = hitResult.m_82425_();

        BlockState blockState = player.m_9236_().m_8055_(pos);

        if (blockState.m_60734_() instanceof ResistanceBlock) {
            // posAdd lowers the text by 0.05 for every facing, and posAdd2 shifts it 0.18 along
            // the facing axis.
            float posAdd = 0.05f;
            float posAdd2 = 0.18f;

            Direction facing = blockState.m_61143_(ResistanceBlock.FACING);

            Vec3 posizione = new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            // Base rotation for all facings; the facing then adds 0, 90, 180 or -90 to its third
            // component.
            Vec3 rotazione = new Vec3(90f, 0f, 0f);

            float scale = 0.025f;

            posizione = posizione.m_82520_(0, -posAdd, 0);

            if (facing.equals(Direction.NORTH)) {
                posizione = posizione.m_82520_(0, 0, posAdd2);
                rotazione = rotazione.m_82520_(0f, 0f, 0f);
            } else if (facing.equals(Direction.EAST)) {
                // EAST example: corner (10, 64, 5) becomes (9.82, 63.95, 5) with rotation (90, 0,
                // 90).
                posizione = posizione.m_82520_(-posAdd2, 0, 0);
                rotazione = rotazione.m_82520_(0f, 0f, 90f);
            } else if (facing.equals(Direction.SOUTH)) {
                posizione = posizione.m_82520_(0, 0, -posAdd2);
                rotazione = rotazione.m_82520_(0f, 0f, 180f);
            } else if (facing.equals(Direction.WEST)) {
                posizione = posizione.m_82520_(posAdd2, 0, 0);
                rotazione = rotazione.m_82520_(0f, 0f, -90f);
            }

            // The label is the RESISTANCE property as a string; a facing outside the four
            // horizontal cases keeps only the downward shift and the base rotation.
            RenderingMethods.renderFixedTextInWorld(poseStack, Minecraft.m_91087_().m_91269_().m_110104_(), Minecraft.m_91087_().f_91063_.m_109153_(), posizione, rotazione, blockState.m_61143_(ResistanceBlock.RESISTANCE).toString(), Minecraft.m_91087_().f_91062_, scale, 0xFF0000, 10, false);

        }
    }
}
