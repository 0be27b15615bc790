/*
 * Defines a thin, non-colliding redstone component that must rest on a rigid block. It reads an
 * input through getRedstoneSignalFromDirection with DIETRO relative to FACING and re-emits it,
 * weakened by a settable RESISTANCE. Using the block cycles RESISTANCE through 1..14 and schedules
 * a tick, and neighbour changes in front or behind schedule one too. The tick stores the reduced
 * value in POWER and notifies neighbours, and m_6378_ reports POWER only toward FACING. Redstone
 * connections are accepted on the same front/back axis that the neighbour filter watches.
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
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

import obnozo.RedstoneImprovedBlockClass;

public class ResistanceBlock extends RedstoneImprovedBlockClass{

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * The range starts at 1, so the block always weakens a signal by at least one level.
	 */
	public static final IntegerProperty RESISTANCE = IntegerProperty.m_61631_("resistance", 1, 14);
	public static final IntegerProperty POWER = IntegerProperty.m_61631_("power", 0, 15);

	public ResistanceBlock() {
		// No collision, zero strength, destroyed when pushed, and never a redstone conductor, so
		// signals do not pass through it as if it were a solid block.
		super(Properties.m_284310_().m_60955_().m_284180_(MapColor.f_283947_).m_60978_(0.0f).m_60918_(SoundType.f_56736_)
				.m_278166_(PushReaction.DESTROY).m_60924_((bs, br, bp) -> {
					return false;
				}));
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)
		.m_61124_(RESISTANCE, 1)
		.m_61124_(POWER, 0));
	}


	@Override 
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand,
			BlockHitResult hit) {
		if (!world.f_46443_) {
			// Crouching while using lowers the resistance; otherwise it rises by one.
			int newValue = blockstate.m_61143_(RESISTANCE) + (entity.m_6047_() ? -1 : 1);

			// Wraps around at both ends: 14 plus 1 becomes 1, and 1 minus 1 becomes 0 and then 14.
			if (newValue >= 15) {
				newValue = 1;
			}

			if (newValue <= 0) {
				newValue = 14;
			}

			world.m_7731_(pos, blockstate.m_61124_(RESISTANCE, newValue), 3);
			world.m_5594_(null, pos, SoundEvents.f_12088_, SoundSource.BLOCKS, 1, 1);
			// The output is not recomputed here; the scheduled tick applies the new RESISTANCE one
			// game tick later.
			world.m_186460_(pos, this, 1);
		}
		return InteractionResult.SUCCESS;
	}

	
	@Override 
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean flag) {
		// The block breaks, dropping its item, once the block below can no longer support it.
		if (!m_49936_(world, pos.m_7495_()))
			world.m_46961_(pos, true);

		// Changes arriving from either side are ignored; only the neighbours in front and behind
		// along FACING trigger a recompute.
		if (!fromPos.equals(pos.m_121945_(state.m_61143_(FACING)))
				&& !fromPos.equals(pos.m_121945_(state.m_61143_(FACING).m_122424_())))
			return;
		world.m_186460_(pos, this, 1);
	} 

	@Override
	public void m_213897_(BlockState blockState, ServerLevel level, BlockPos pos, RandomSource randomSource) {
		// Output is the input minus RESISTANCE, clamped at 0. For example, input 15 with
		// resistance 4 gives 11, and input 3 with resistance 5 gives -2, stored as 0.
		int vResistenza = this.getRedstoneSignalFromDirection(blockState.m_61143_(FACING), DIREZIONE.DIETRO, level, pos)
				- blockState.m_61143_(RESISTANCE);

		if (vResistenza < 0) {
			vResistenza = 0;
		}
		
		level.m_7731_(pos, blockState.m_61124_(POWER, vResistenza), 3);

		level.m_46717_(pos, this);
		// The blocks directly behind and ahead are told explicitly that this block changed, so the
		// ones along its axis re-read its signal.
		level.m_46672_(pos.m_121945_(blockState.m_61143_(FACING).m_122424_()), this);
		level.m_46672_(pos.m_121945_(blockState.m_61143_(FACING)), this);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		super.m_7926_(pBuilder);
		pBuilder.m_61104_(FACING, RESISTANCE, POWER);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		// FACING is set opposite to the direction the player looks; a player looking north places
		// a block facing south.
		return super.m_5573_(pContext).m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(POWER, 0)
				.m_61124_(RESISTANCE, 1);
	}

	@Override
	public BlockState m_6843_(BlockState pState, Rotation pRotation) {
		return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState pState, Mirror pMirror) {
		// Mirroring is applied as the rotation that the mirror maps FACING to.
		return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		// Same support rule that m_6861_ enforces after placement.
		return m_49936_(world, pos.m_7495_());
	}

	@Override
	public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
		// Emits POWER only when the queried direction equals FACING and 0 on every other side.
		return direction.equals(state.m_61143_(FACING)) ? state.m_61143_(POWER) : 0;
	}
	

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
	   // A flat plate 2/16 of a block high.
	   return Block.m_49796_(0, 0, 0, 16, 2, 16);
	}


	@Override
	public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
		// With no direction given, the block reports no connection.
		if (direction == null) {
			return false;
		}
		return direction == state.m_61143_(FACING).m_122424_() || direction == state.m_61143_(FACING);
	}

}
