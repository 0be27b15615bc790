/*
 * Holds a POWER level from 0 to 15 that each use steps up or down by one, reported by m_6378_ in
 * every direction. A use writes the new POWER, plays a sound and queues a tick. The tick calls
 * m_46717_ on the block itself and m_46672_ on the neighbour at FACING, and also on the block
 * above when ATTACH_FACE is CEILING. ATTACH_FACE and FACING, both fixed by m_5573_ from the
 * clicked face, choose the position for the m_49936_ checks and the shape. Replacement by a
 * different block repeats the tick's calls from m_6810_.
 */
package nimble.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import nimble.init.ModBlocks;

import org.jetbrains.annotations.Nullable;

import obnozo.RedstoneImprovedBlockClass;

public class GradientLeverBlock extends RedstoneImprovedBlockClass{
    
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<AttachFace> ATTACH_FACE = BlockStateProperties.f_61376_;
    /**
     * m_6227_ keeps POWER within 0..15 by ignoring steps that would go past either end.
     */
    public static final IntegerProperty POWER = IntegerProperty.m_61631_("power", 0, 15);

    public GradientLeverBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50164_));
        // Default state is WALL, FACING NORTH, POWER 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(ATTACH_FACE, AttachFace.WALL).m_61124_(POWER, 0));
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
        // Each attachment tests its own position with m_49936_: below for FLOOR, the neighbour at
        // FACING for WALL, above for CEILING. The test runs for a change on any side.
        switch (state.m_61143_(ATTACH_FACE)){
            case FLOOR -> {
                if (!GradientLeverBlock.m_49936_(world, pos.m_7495_())) {
                    world.m_46961_(pos, true);
                }
            }
            case WALL -> {
                if (!GradientLeverBlock.m_49936_(world, pos.m_121945_(state.m_61143_(FACING)))) {
                    world.m_46961_(pos, true);
                }
            }
            case CEILING -> {
                if (!GradientLeverBlock.m_49936_(world, pos.m_7494_())) {
                    world.m_46961_(pos, true);
                }
            }
        }
        if (!fromPos.equals(pos.m_121945_(state.m_61143_(FACING)))) {
            return;
        }
    }


    @Override
    public void m_213897_(BlockState blockState, ServerLevel level, BlockPos pos, RandomSource randomSource) {
        // This runs one tick after m_6227_ wrote the new POWER, so these calls see the updated
        // state.
        level.m_46717_(pos, this);
        level.m_46672_(pos.m_121945_(blockState.m_61143_(FACING)), this);
        // Only the CEILING case adds the block above.
        if (blockState.m_61143_(ATTACH_FACE).equals(AttachFace.CEILING)){
            level.m_46672_(pos.m_7494_(), this);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FACING, ATTACH_FACE, POWER);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction facing;
        AttachFace attachFace;
        Direction blockDir = context.m_43719_();
        // A DOWN face gives CEILING and an UP face gives FLOOR, both with FACING opposite m_8125_;
        // any side face gives WALL. Example: m_43719_ SOUTH gives WALL with FACING NORTH, the
        // direction the WALL checks in m_6861_ and m_7898_ then look in.
        if (blockDir == Direction.DOWN) {
            attachFace = AttachFace.CEILING;
            facing = context.m_8125_().m_122424_();
        } else if (blockDir == Direction.UP) {
            attachFace = AttachFace.FLOOR;
            facing = context.m_8125_().m_122424_();
        } else {
            attachFace = AttachFace.WALL;
            facing = blockDir.m_122424_();
        }
        return this.m_49966_().m_61124_(POWER, 0).m_61124_(ATTACH_FACE, attachFace).m_61124_(FACING, facing);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level level, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_){
            // The step is -1 when m_6047_ is true, otherwise +1. Example: POWER 15 stepping up
            // gives n = 16 and returns early, with no write, sound or tick; POWER 0 stepping down
            // gives -1 and is likewise ignored.
            int n = blockstate.m_61143_(POWER) + (entity.m_6047_() ? -1 : 1);
            if (n > 15 | n < 0) return InteractionResult.SUCCESS;
            // The write uses flag 3 and comes first; the sound and a tick one step later follow,
            // and that tick makes the neighbour calls.
            level.m_7731_(pos, blockstate.m_61124_(POWER, n),3);
            level.m_5594_(null, pos, SoundEvents.f_12088_, SoundSource.BLOCKS, 1.0f, 1.0f);
            level.m_186460_(pos, this, 1);
        }
        return InteractionResult.SUCCESS;
    }
    
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        Direction direction = Direction.NORTH;
        BlockPos blockPos = pos;
        // The position chosen here matches m_6861_ for each ATTACH_FACE, so a lever accepted here
        // passes the same check on the next neighbour change.
        switch (state.m_61143_(ATTACH_FACE)) {
            case CEILING: {
                direction = state.m_61143_(FACING).m_122424_();
                blockPos = pos.m_7494_();
                break;
            }
            case FLOOR: {
                direction = state.m_61143_(FACING);
                blockPos = pos.m_7495_();
                break;
            }
            case WALL: {
                direction = state.m_61143_(FACING);
                blockPos = pos.m_121945_(direction);
                break;
            }
        }
        return GradientLeverBlock.m_49936_(world, blockPos);
    }


    @Override
    public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
        // The same POWER is returned whatever direction is queried.
        return state.m_61143_(POWER);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);

        switch (state.m_61143_(ATTACH_FACE)) {
            case CEILING: {
                // CEILING and FLOOR give a 1-high strip, at 15..16 or 0..1, running along z for
                // NORTH and SOUTH and along x for EAST and WEST.
                return direction.equals(Direction.NORTH) || direction.equals(Direction.SOUTH) ? Block.m_49796_(5.0, 15.0, 0.0, 11.0, 16.0, 16.0) : Block.m_49796_(0.0, 15.0, 5.0, 16.0, 16.0, 11.0);
            }
            case FLOOR: {
                return direction.equals(Direction.NORTH) || direction.equals(Direction.SOUTH) ? Block.m_49796_(5.0, 0.0, 0.0, 11.0, 1.0, 16.0) : Block.m_49796_(0.0, 0.0, 5.0, 16.0, 1.0, 11.0);
            }
            case WALL: {
                // WALL gives a 1-thick panel on the side FACING points to, the same side as the
                // WALL check: NORTH z 0..1, SOUTH z 15..16, EAST x 15..16, WEST x 0..1.
                if (direction.equals(Direction.NORTH)) {
                    return Block.m_49796_(5.0, 0.0, 0.0, 11.0, 16.0, 1.0);
                }
                if (direction.equals(Direction.SOUTH)) {
                    return Block.m_49796_(5.0, 0.0, 15.0, 11.0, 16.0, 16.0);
                }
                if (direction.equals(Direction.EAST)) {
                    return Block.m_49796_(15.0, 0.0, 5.0, 16.0, 16.0, 11.0);
                }
                if (direction.equals(Direction.WEST)) {
                    return Block.m_49796_(0.0, 0.0, 5.0, 1.0, 16.0, 11.0);
                }
            }
        }
        // This is returned only when no case above returned a shape.
        return Block.m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
    }

    
    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos,  @Nullable Direction direction) {
        if (direction == null) {
            return false;
        }
        // Any non-null direction connects, in line with m_6378_ returning POWER everywhere.
        return true;
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // A change that keeps this block, such as a POWER step, skips this branch; its calls come
        // from the tick queued in m_6227_. Any other new block makes the same calls as m_213897_
        // before the parent handler runs.
        if (!newState.m_60734_().equals(ModBlocks.GRADIENT_LEVER.get())) {
            world.m_46717_(pos, this);
            world.m_46672_(pos.m_121945_(state.m_61143_(FACING)), this);
            if (state.m_61143_(ATTACH_FACE).equals(AttachFace.CEILING)){
                world.m_46672_(pos.m_7494_(), this);
            }
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }
}
