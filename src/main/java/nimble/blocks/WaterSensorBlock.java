/*
 * Defines a sensor block, backed by a WaterSensorBlockEntity, with one ACTIVED property that it
 * turns into a full-strength redstone output on every side. Nothing in this class sets ACTIVED to
 * true: it is false in the default and placement states and the scheduled tick does nothing, so
 * any change to it comes from code outside this class.
 */
package nimble.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import nimble.blocks.entitys.WaterSensorBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.RedstoneImprovedBlockClass;
import obnozo.TickableBlockEntity;

public class WaterSensorBlock extends RedstoneImprovedBlockClass implements EntityBlock {
    public static final BooleanProperty ACTIVED = BooleanProperty.m_61465_("actived");

    public WaterSensorBlock() {

        // Copies the behaviour properties of a vanilla block and replaces its map colour.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50329_).m_284180_(MapColor.f_283818_));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVED, false));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
// ritorna l'instanza dell'Entita
        return new WaterSensorBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Uses the same shared ticker helper as the other entity blocks, chosen only by level.
        return TickableBlockEntity.getTickerHelper(pLevel);
    }

    /**
     * Scheduled ticks are accepted and ignored.
     */
    @Override
    public void m_213897_(BlockState pState, ServerLevel level, BlockPos pPos, RandomSource pRandom) {

    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // A full-width slab six pixels tall.
        return Block.m_49796_(0, 0, 0, 16, 6, 16);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(ACTIVED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // A newly placed sensor always starts inactive.
        return super.m_5573_(context).m_61124_(ACTIVED, false);
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Emits 15 in every direction while ACTIVED, otherwise 0.
        return state.m_61143_(ACTIVED) ? 15 : 0;
    }
}
