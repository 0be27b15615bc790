/*
 * A button emits an adjustable strength from 1 to 15. Using it while player.m_6047_() is true
 * cycles POWER and plays a click without pressing it; otherwise ButtonBlock's normal use runs.
 * While f_51045_ is true, m_6378_ gives POWER in every direction and m_6376_ gives it only toward
 * m_53200_(state).
 */
package nimble.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class CalibratedButtonBlock extends ButtonBlock{

	/**
	 * POWER starts at 1, not 0, so a pressed button never emits 0; the off state is carried by
	 * f_51045_ alone.
	 */
	public static final IntegerProperty POWER = IntegerProperty.m_61631_("power", 1, 15);
	
	public CalibratedButtonBlock(Properties properties, BlockSetType blockSetType, boolean ArrowCanPress) {
		// 25 is passed as ButtonBlock's int constructor argument, the same for every instance.
		super(properties, blockSetType, 25, ArrowCanPress);	
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWER, 1));
	}
	
	/**
	 * Cycling example: 7 becomes 8 and 15 wraps to 1. The write happens only when level.f_46443_
	 * is false, but SUCCESS is returned on both sides, so the parent's use does not run.
	 */
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if(player.m_6047_()) {
			if(!level.f_46443_){
				int newValue = state.m_61143_(POWER)+1;
				if(newValue>15)newValue = 1;
				level.m_7731_(pos, state.m_61124_(POWER, newValue), 3);
				level.m_5594_(null, pos, SoundEvents.f_12088_, SoundSource.BLOCKS, 1.0f, 1.0f);
			}
			return InteractionResult.SUCCESS;
		}else {
			return super.m_6227_(state, level, pos, player, hand, hit);
		}
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(POWER);
	}
	
	/**
	 * Placement forces POWER 1 and f_51045_ false. If changing the parent's result throws, for
	 * example because it is null, the parent is called again and that result is returned
	 * unchanged.
	 */
	@Override
	@Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
		try {
			return super.m_5573_(context).m_61124_(POWER, 1).m_61124_(f_51045_, false);
		}catch(Exception ex) {
			return super.m_5573_(context);
	    }
    }
	
	/**
	 * Any direction reads POWER while f_51045_ is true, and 0 otherwise.
	 */
	public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
	      return state.m_61143_(f_51045_) ? state.m_61143_(POWER) : 0;
	   }
	
	/**
	 * This output goes only through the side equal to m_53200_(state), and only while f_51045_ is
	 * true.
	 */
	public int m_6376_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
	      return (!state.m_61143_(f_51045_) || m_53200_(state) != direction) ? 0 : state.m_61143_(POWER);
	   }
}
