/*
 * A redstone gate sets ACTIVED when every input side that its current MODE requires carries a
 * signal, and then emits 15 toward FACING. Right-clicks cycle MODE. Placement, neighbor changes
 * and MODE changes each queue a delayed evaluation through m_186460_, so the output follows the
 * inputs one tick later. The tick reads the inputs with getRedstoneSignalFromDirection, stores the
 * result in ACTIVED and notifies neighbors. m_6378_ and canConnectRedstone read FACING, MODE and
 * ACTIVED from the block state, and m_214162_ shows dust while ACTIVED is set.
 */
package nimble.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import obnozo.Operazioni;
import obnozo.RedstoneImprovedBlockClass;

public class ANDRepeaterBlock extends RedstoneImprovedBlockClass {

	/**
	 * FACING is the output side: m_6378_ returns a signal only for this direction, and placement
	 * sets it opposite to context.m_8125_().
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * MODE picks the inputs that must all be powered: 0 uses back, left and right; 1 uses back and
	 * left; 2 uses back and right; 3 uses left and right. The property bounds it to 0..3.
	 */
	public static final IntegerProperty MODE = IntegerProperty.m_61631_("mode", 0, 3);
	/**
	 * ACTIVED keeps the last tick's result, so m_6378_ and the particles read it without sampling
	 * the inputs again.
	 */
	public static final BooleanProperty ACTIVED = BooleanProperty.m_61465_("actived");
	
	public ANDRepeaterBlock() {
		super(Properties.m_284310_()
				.m_60955_()
				.m_284180_(MapColor.f_283947_)
				.m_60978_(0.0f)
				.m_60918_(SoundType.f_56736_)
				.m_278166_(PushReaction.DESTROY)
				.m_60924_((state, world, pos) -> {
					return false;
				}));
		// The default state faces NORTH in MODE 0 and is inactive, matching what m_5573_ sets on
		// placement apart from FACING.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(MODE, 0).m_61124_(ACTIVED, false));
	}
	
	/**
	 * Cycles MODE only when level.f_46443_ is false, plays a click and schedules a tick so ACTIVED
	 * is recomputed for the new input set. SUCCESS is returned on both sides.
	 */
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if(!level.f_46443_){
			int newValue = state.m_61143_(MODE)+1;
			// This wraps after 3: 3+1=4 becomes 0, which keeps the value inside MODE's 0..3 range.
			if(newValue>=4)newValue = 0;
			level.m_7731_(pos, state.m_61124_(MODE, newValue), 3);
			level.m_5594_(null, pos, SoundEvents.f_12088_, SoundSource.BLOCKS, 1.0f, 1.0f);
			level.m_186460_(pos, this, 1);
		}
		return InteractionResult.SUCCESS;
	}
	
	
	/**
	 * On a neighbor change, the block is first destroyed (passing true) if the position below no
	 * longer passes m_49936_, the same test m_7898_ uses. Otherwise it is re-evaluated on the next
	 * tick.
	 */
	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean flag) {
		if (!this.m_49936_(world, pos.m_7495_())){
			world.m_46961_(pos, true);
		}
		// Changes from the cell opposite FACING are ignored. m_213897_ notifies that cell on every
		// tick, so reacting to it could re-trigger this block from its own notification.
		if(fromPos.equals(pos.m_121945_(state.m_61143_(FACING).m_122424_()))) return;
		world.m_186460_(pos, this, 1);
	}
	
	/**
	 * Samples the sides that MODE names, relative to FACING, and counts any signal above 0 as on;
	 * ACTIVED becomes the AND of those sides. For example, in MODE 1, back 7 with left 3 gives
	 * true, and back 7 with left 0 gives false, whatever the right side holds.
	 */
	@Override
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		boolean attivo = false;
		switch(state.m_61143_(MODE)) {
			case 0:
				if(
					getRedstoneSignalFromDirection(state.m_61143_(FACING), DIREZIONE.DIETRO, level, pos) > 0 &&
					getRedstoneSignalFromDirection(state.m_61143_(FACING), DIREZIONE.SINISTRA, level, pos) > 0 &&
					getRedstoneSignalFromDirection(state.m_61143_(FACING), DIREZIONE.DESTRA, level, pos) > 0) {
					attivo = true;
				}else {
					attivo = false;
				}
				break;
			case 1:
				if(
					getRedstoneSignalFromDirection(state.m_61143_(FACING), DIREZIONE.DIETRO, level, pos) > 0 &&
					getRedstoneSignalFromDirection(state.m_61143_(FACING), DIREZIONE.SINISTRA, level, pos) > 0) {
					attivo = true;
				}else {
					attivo = false;
				}
				break;
			case 2:
				if(
					getRedstoneSignalFromDirection(state.m_61143_(FACING), DIREZIONE.DIETRO, level, pos) > 0 &&
					getRedstoneSignalFromDirection(state.m_61143_(FACING), DIREZIONE.DESTRA, level, pos) > 0) {
					attivo = true;
				}else {
					attivo = false;
				}
				break;
			case 3:
				if(
					getRedstoneSignalFromDirection(state.m_61143_(FACING), DIREZIONE.SINISTRA, level, pos) > 0 &&
					getRedstoneSignalFromDirection(state.m_61143_(FACING), DIREZIONE.DESTRA, level, pos) > 0) {
					attivo = true;
				}else {
					attivo = false;
				}
				break;
			// MODE cannot leave 0..3, so this branch is not reached; if it were, attivo would stay
			// false.
			default:
				break;
		}
		// The state is written on every tick, even when ACTIVED has not changed.
		level.m_7731_(pos, state.m_61124_(ACTIVED, attivo), 3);

		// All neighbors are notified, and then the cell opposite FACING is notified explicitly, so
		// readers of m_6378_ see the new ACTIVED value.
		level.m_46717_(pos, this);
		level.m_46672_(pos.m_121945_(state.m_61143_(FACING).m_122424_()), this);
	}

	/**
	 * While ACTIVED is set, emits one dust particle on each call where random.m_188499_() is true.
	 */
	@Override
	public void m_214162_(BlockState state, Level world, BlockPos pos, RandomSource random) {
		super.m_214162_(state, world, pos, random);
		if(state.m_61143_(ACTIVED) && random.m_188499_()) {
			// The ±0.35 offset moves the particle away from the FACING edge. For example, facing
			// WEST gives x = bx + 0.85, and facing NORTH gives z = bz + 0.85. The spawn call then adds
			// up to ±0.1 of jitter on x and z.
			double x = pos.m_123341_()+0.5+(state.m_61143_(FACING).equals(Direction.WEST)?0.35:state.m_61143_(FACING).equals(Direction.EAST)?-0.35:0);
			double y = pos.m_123342_()+0.5;
			double z = pos.m_123343_()+0.5+(state.m_61143_(FACING).equals(Direction.NORTH)?0.35:state.m_61143_(FACING).equals(Direction.SOUTH)?-0.35:0);
			// The dust is pure red (1, 0, 0) at size 1.
			DustParticleOptions redstoneParticle = new DustParticleOptions(new Vector3f(1, 0, 0), 1f);
			world.m_7106_(redstoneParticle,x+Operazioni.getRandomBetween(-0.1, 0.1) ,y, z+Operazioni.getRandomBetween(-0.1, 0.1), 0.2, 0, 0);
		}
	}
	
	/**
	 * Registers FACING, MODE and ACTIVED after the parent's properties. The constructor's default
	 * state and every m_61124_ call on these properties need them declared here.
	 */
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(FACING, MODE,ACTIVED);
	}

	/**
	 * Places the block with FACING opposite to context.m_8125_(), MODE 0 and ACTIVED false.
	 * m_6807_ then schedules the first evaluation.
	 */
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(MODE, 0).m_61124_(ACTIVED,false);
	}

	/**
	 * Rotation and mirroring change only FACING; MODE and ACTIVED keep their values.
	 */
	@Override
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}
	
	/**
	 * The block can stand only where the position below passes m_49936_.
	 */
	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		return m_49936_(world, pos.m_7495_());
	}
	
	/**
	 * Emits full strength 15 only in the FACING direction and only while ACTIVED is set. Any other
	 * direction, or an inactive gate, gives 0.
	 */
	@Override
	public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
		return direction.equals(state.m_61143_(FACING))?(state.m_61143_(ACTIVED)?15:0):0;
	}
	
	
	/**
	 * A flat 16×2×16 box in sixteenths, one-eighth of a block tall.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Block.m_49796_(0, 0, 0, 16, 2, 16);
	}

	/**
	 * Schedules an evaluation just after the block is added, so a gate placed among powered inputs
	 * sets ACTIVED without waiting for a neighbor change.
	 */
	@Override
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
		super.m_6807_(state, level, pos, oldState, isMoving);
		level.m_186460_(pos, this, 1);
	}

	/**
	 * Redstone may attach on FACING in every MODE, plus the sides that MODE lists, each found from
	 * FACING through m_122424_, m_122427_ or m_122428_. A null direction yields false. For
	 * example, MODE 3 accepts FACING, m_122427_ and m_122428_ but not m_122424_.
	 */
	@Override
	public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
		if(direction==null)return false;
		if(direction == state.m_61143_(FACING))
			return true;
		if(
		((state.m_61143_(MODE).equals(0) && (direction == state.m_61143_(FACING).m_122424_() || direction == state.m_61143_(FACING).m_122427_() || direction == state.m_61143_(FACING).m_122428_()))) ||
		((state.m_61143_(MODE).equals(1) && (direction == state.m_61143_(FACING).m_122424_() || direction == state.m_61143_(FACING).m_122428_()))) ||
		((state.m_61143_(MODE).equals(2) && (direction == state.m_61143_(FACING).m_122424_() || direction == state.m_61143_(FACING).m_122427_()))) ||
		((state.m_61143_(MODE).equals(3) && (direction == state.m_61143_(FACING).m_122427_() || direction == state.m_61143_(FACING).m_122428_())))
		)return true;
		return false;
	}

}
