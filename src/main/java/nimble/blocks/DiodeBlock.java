/*
 * Samples a signal into its POWER state and reports it in one direction only. When the neighbour
 * at FACING changes, a tick is queued one step later. That tick stores the value from
 * getRedstoneSignalFromDirection in POWER, then calls m_46717_ on itself and m_46672_ on the block
 * opposite FACING. FACING is set at placement and changed by rotation or mirroring; it picks both
 * the neighbour that triggers the tick and the only direction m_6378_ answers with POWER.
 */
package nimble.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

import obnozo.RedstoneImprovedBlockClass;

public class DiodeBlock extends RedstoneImprovedBlockClass{


    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * POWER ranges 0 to 15 and is kept in the state, so m_6378_ answers without reading any
     * neighbour.
     */
    public static final IntegerProperty POWER = IntegerProperty.m_61631_("power", 0, 15);
    


    public DiodeBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60955_().m_284180_(MapColor.f_283947_).m_60978_(0.0f).m_60918_(SoundType.f_56736_).m_278166_(PushReaction.DESTROY)
        .m_60924_((state, blockView, pos) -> false));
        // Default state is FACING NORTH with POWER 0; m_5573_ replaces FACING when the block is
        // placed.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(POWER, 0));
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
        // This m_49936_ test on the block below runs for a change on any side, before the
        // direction filter, so m_46961_ can fire even when the change came from elsewhere.
        if (!DiodeBlock.m_49936_(world, pos.m_7495_())) {
            world.m_46961_(pos, true);
        }
        // Only a change at pos.m_121945_(FACING) gets past here; with FACING NORTH, a change to
        // the south or east stops at this return.
        if (!fromPos.equals(pos.m_121945_(state.m_61143_(FACING)))) {
            return;
        }
        world.m_186460_(pos, this, 1);
    }

    @Override
    public void m_213897_(BlockState blockState, ServerLevel level, BlockPos pos, RandomSource randomSource) {
        // POWER is overwritten with the fresh reading using flag 3 before the neighbour calls, so
        // those calls follow the new value.
        level.m_7731_(pos, blockState.m_61124_(POWER, getRedstoneSignalFromDirection(blockState.m_61143_(FACING), DIREZIONE.DIETRO, level, pos)),3);
        level.m_46717_(pos, this);
        // m_122424_ gives the opposite of FACING, so this targets the side behind the trigger
        // side.
        level.m_46672_(pos.m_121945_(blockState.m_61143_(FACING).m_122424_()), this);
    }


    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FACING, POWER);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING becomes the opposite of m_8125_, and POWER is forced to 0 whatever the parent
        // state held.
        return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_())
        .m_61124_(POWER,0);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }


    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror is turned into a Rotation for the current FACING and applied to the whole
        // state.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        // This is the same m_49936_ test that m_6861_ applies on every neighbour change.
        return DiodeBlock.m_49936_(world, pos.m_7495_());
    }
    
    
    @Override
    public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
        // Example: with FACING EAST and POWER 7 this returns 7 for EAST and 0 for the other five
        // directions.
        return direction.equals(state.m_61143_(FACING)) ? state.m_61143_(POWER) : 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
    

        // A single box 2 high is used for every state; FACING and POWER never change it.
        return Block.m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
        
    }

    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos,  @Nullable Direction direction) {
        if (direction == null) {
            return false;
        }
        // Only FACING and its opposite connect; the two side directions and null give false.
        return direction == state.m_61143_(FACING).m_122424_() || direction == state.m_61143_(FACING) ;
    }
    
}
