/*
 * Couples an ENABLED flag in the block state to the result of m_276867_ at the block's position,
 * and opens the menu of its FilteredHopperBlockEntity on use. Any neighbour change queues a tick
 * one step later. That tick rewrites ENABLED only when it is out of step, leaving it as the
 * negation of m_276867_. FACING comes from the clicked face at placement and only chooses which
 * outline m_5940_ returns. The entity's own per-tick work comes from
 * TickableBlockEntity.getTickerHelper.
 */
package nimble.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import nimble.blocks.entitys.FilteredHopperBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.RedstoneImprovedBlockClass;
import obnozo.TickableBlockEntity;

public class FilteredHopperBlock extends RedstoneImprovedBlockClass implements EntityBlock{

    /**
     * ENABLED is set true at placement and in the default state; after that, only m_213897_ writes
     * it.
     */
    public static final BooleanProperty ENABLED = BooleanProperty.m_61465_("enabled");
    /**
     * The property allows six directions, but m_5573_ turns UP into DOWN, so placement never
     * yields UP.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;


    public FilteredHopperBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ENABLED, true).m_61124_(FACING, Direction.DOWN));
    }


    @Nullable
    @Override
    public net.minecraft.world.level.block.entity.BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every placed block gets its own entity, which m_6227_ then requires to be a
        // FilteredHopperBlockEntity.
        return new FilteredHopperBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type){
        // The ticker depends on the level alone; blockState and type are not consulted.
        return TickableBlockEntity.getTickerHelper(level);
    }


    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean flag) {
        // There is no filter on fromPos: a change on any side queues one re-check at delay 1.
        world.m_186460_(pos, this, 1);
    }
    
    @Override
    public void m_213897_(BlockState blockState, ServerLevel level, BlockPos pos, RandomSource randomSource){
        // The write happens only when ENABLED equals m_276867_. Example: m_276867_ true with
        // ENABLED true sets ENABLED false, while m_276867_ false with ENABLED true writes nothing.
        // Either way ENABLED ends as the negation of m_276867_ without a redundant flag-3 write.
        if (level.m_276867_(pos) == blockState.m_61143_(ENABLED)){
            level.m_7731_(pos,blockState.m_61124_(ENABLED, !level.m_276867_(pos)),3);
        }
    }


    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // In every branch, five boxes are identical: four rim walls from 10 to 16 high and a 2..14
        // middle block from 4 to 10. Only the last, lowest box differs.
        Direction direction = state.m_61143_(FACING);
        if (direction.equals(Direction.DOWN) || direction.equals(Direction.UP)){
            // For DOWN and UP the lowest box stays centred at 5..11 on both horizontal axes.
            return Shapes.m_83124_(Block.m_49796_(14.0, 10.0, 0.0, 16.0, 16.0, 16.0),new VoxelShape[] {Block.m_49796_(0.0, 10.0, 0.0, 2.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 14.0, 14.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 0.0, 14.0, 16.0, 2.0),Block.m_49796_(2.0, 4.0, 2.0, 14.0, 10.0, 14.0),Block.m_49796_(5.0, 0.0, 5.0, 11.0, 4.0, 11.0)});
        }else if (direction.equals(Direction.NORTH)){
            // Each side variant stretches the lowest box to one edge while the other axis stays
            // 5..11: NORTH to z 16, SOUTH from z 0, EAST from x 0, WEST to x 16.
            return Shapes.m_83124_(Block.m_49796_(14.0, 10.0, 0.0, 16.0, 16.0, 16.0),new VoxelShape[] {Block.m_49796_(0.0, 10.0, 0.0, 2.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 14.0, 14.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 0.0, 14.0, 16.0, 2.0),Block.m_49796_(2.0, 4.0, 2.0, 14.0, 10.0, 14.0),Block.m_49796_(5.0, 0.0, 5.0, 11.0, 4.0, 16.0)});
        }else if (direction.equals(Direction.SOUTH)){
            return Shapes.m_83124_(Block.m_49796_(14.0, 10.0, 0.0, 16.0, 16.0, 16.0),new VoxelShape[] {Block.m_49796_(0.0, 10.0, 0.0, 2.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 14.0, 14.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 0.0, 14.0, 16.0, 2.0),Block.m_49796_(2.0, 4.0, 2.0, 14.0, 10.0, 14.0),Block.m_49796_(5.0, 0.0, 0.0, 11.0, 4.0, 11.0)});
        }else if (direction.equals(Direction.EAST)){
            return Shapes.m_83124_(Block.m_49796_(14.0, 10.0, 0.0, 16.0, 16.0, 16.0),new VoxelShape[] {Block.m_49796_(0.0, 10.0, 0.0, 2.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 14.0, 14.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 0.0, 14.0, 16.0, 2.0),Block.m_49796_(2.0, 4.0, 2.0, 14.0, 10.0, 14.0),Block.m_49796_(0.0, 0.0, 5.0, 11.0, 4.0, 11.0)});
        }else if (direction.equals(Direction.WEST)){
            return Shapes.m_83124_(Block.m_49796_(14.0, 10.0, 0.0, 16.0, 16.0, 16.0),new VoxelShape[] {Block.m_49796_(0.0, 10.0, 0.0, 2.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 14.0, 14.0, 16.0, 16.0),Block.m_49796_(2.0, 10.0, 0.0, 14.0, 16.0, 2.0),Block.m_49796_(2.0, 4.0, 2.0, 14.0, 10.0, 14.0),Block.m_49796_(5.0, 0.0, 5.0, 16.0, 4.0, 11.0)});
        }else{
            // A full cube is returned if FACING matched none of the checks above.
            return Block.m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 16.0);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Both properties must be registered here for the constructor's default state and m_5573_
        // to set them.
        builder.m_61104_(ENABLED, FACING);
    }

    @Override
    public boolean m_180643_(BlockState state, BlockGetter world, BlockPos pos) {
        return false;
    }


    @Override
    public boolean m_222958_(BlockState state, BlockGetter world, BlockPos pos) {
        return false;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction facing = context.m_43719_();
        // UP is replaced with DOWN, so the result is DOWN or one of the four horizontal
        // directions.
        if (facing == Direction.UP) {
            facing = Direction.DOWN;
        }
        return this.m_49966_().m_61124_(FACING, facing).m_61124_(ENABLED, true);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        // The body runs only when f_46443_ is false; otherwise the method returns SUCCESS without
        // opening anything.
        if (!level.f_46443_){
            BlockEntity blockEntity = level.m_7702_(pos);
            // A missing entity, or one of another type, throws IllegalStateException instead of
            // ignoring the click.
            if (!(blockEntity instanceof FilteredHopperBlockEntity)) {
                throw new IllegalStateException("Il Proveider container manca!");
            }
            // The entity serves as the menu provider and pos is sent along; the cast assumes the
            // Player here is a ServerPlayer.
            NetworkHooks.openScreen((ServerPlayer)entity, (FilteredHopperBlockEntity)blockEntity, pos);

        }

        // SUCCESS is returned whether or not a screen was opened.
        return InteractionResult.SUCCESS;
    }



    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos,  @Nullable Direction direction) {
        
        // Redstone connection is refused for every direction, including null, although m_213897_
        // follows m_276867_.
        return false;
    }
    
}
