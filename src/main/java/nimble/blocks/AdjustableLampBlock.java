/*
 * A full-cube lamp gives off light equal to the strongest redstone signal reaching it from any of
 * six sides. Each neighbor change queues a tick one step later. That tick takes the maximum of
 * getRedstoneSignalFromDirection over all six directions and stores it in POWER, with ACTIVED set
 * when POWER is above 0. getLightEmission then returns POWER directly as the light level.
 */
package nimble.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

import obnozo.RedstoneImprovedBlockClass;

public class AdjustableLampBlock extends RedstoneImprovedBlockClass {

	/**
	 * ACTIVED mirrors POWER > 0 and is kept in step only by m_213897_.
	 */
	public static final BooleanProperty ACTIVED = BooleanProperty.m_61465_("actived");
	/**
	 * POWER runs from 0 to 15 and is also the light level that getLightEmission returns.
	 */
	public static final IntegerProperty POWER = IntegerProperty.m_61631_("power", 0, 15);
	
	public AdjustableLampBlock() {
		super(Properties.m_284310_()
				.m_60978_(0.3f)
				.m_60918_(SoundType.f_56744_)
				.m_284268_(DyeColor.WHITE));
		m_49959_(f_49792_.m_61090_().m_61124_(POWER, 0).m_61124_(ACTIVED, false));
	}
	
	/**
	 * Every neighbor change, whatever its source, schedules one re-evaluation a tick later.
	 */
	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean flag) {
		world.m_186460_(pos, this, 1);
	}
	
	/**
	 * Passes null for the facing, since the lamp has no FACING property, and keeps a running
	 * maximum across SOPRA, SOTTO, DIETRO, AVANTI, SINISTRA and DESTRA. For example, 4 above and 9
	 * behind with the rest at 0 give POWER 9 and ACTIVED true; all sides at 0 give POWER 0 and
	 * ACTIVED false.
	 */
	@Override
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		int valoreRedstone = getRedstoneSignalFromDirection(null, DIREZIONE.SOPRA, level, pos);
		if(getRedstoneSignalFromDirection(null, DIREZIONE.SOTTO, level, pos)>valoreRedstone) {
			valoreRedstone = getRedstoneSignalFromDirection(null, DIREZIONE.SOTTO, level, pos);
		}
		if(getRedstoneSignalFromDirection(null, DIREZIONE.DIETRO, level, pos)>valoreRedstone) {
			valoreRedstone = getRedstoneSignalFromDirection(null, DIREZIONE.DIETRO, level, pos);
		}
		if(getRedstoneSignalFromDirection(null, DIREZIONE.AVANTI, level, pos)>valoreRedstone) {
			valoreRedstone = getRedstoneSignalFromDirection(null, DIREZIONE.AVANTI, level, pos);
		}
		if(getRedstoneSignalFromDirection(null, DIREZIONE.SINISTRA, level, pos)>valoreRedstone) {
			valoreRedstone = getRedstoneSignalFromDirection(null, DIREZIONE.SINISTRA, level, pos);
		}
		if(getRedstoneSignalFromDirection(null, DIREZIONE.DESTRA, level, pos)>valoreRedstone) {
			valoreRedstone = getRedstoneSignalFromDirection(null, DIREZIONE.DESTRA, level, pos);
		}
		level.m_7731_(pos, state.m_61124_(POWER, valoreRedstone).m_61124_(ACTIVED, valoreRedstone>0), 3);
	}
	
	/**
	 * The light level follows POWER exactly: a stored power of 9 gives light 9.
	 */
	@Override
	public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
	    return state.m_61143_(POWER);
	}
	
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(ACTIVED, POWER);
	}

	/**
	 * A new lamp starts dark, with POWER 0 and ACTIVED false, until m_213897_ runs.
	 */
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
	    return super.m_5573_(context).m_61124_(ACTIVED,false).m_61124_(POWER, 0);
	}
	
	/**
	 * The lamp can stand only where the position below passes m_49936_.
	 */
	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		return m_49936_(world, pos.m_7495_());
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Block.m_49796_(0, 0, 0, 16, 16, 16);
	}
	
	/**
	 * Redstone may attach from every side, null included, matching the six-sided sampling.
	 */
	@Override
	public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
		return true;
	}
	
}
