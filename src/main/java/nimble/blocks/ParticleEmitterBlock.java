/*
 * Defines a full-cube block that owns a ParticleEmitterBlockEntity and opens that entity's screen
 * when a player uses it on the server. ACTIVED records whether any side receives redstone. A
 * neighbour change only schedules a tick one game tick later. The tick takes the strongest signal
 * over six DIREZIONE values and writes a new state only when ACTIVED must flip. When the block is
 * replaced by a different block, the block entity's drops() runs before the parent removal logic.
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
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import nimble.blocks.entitys.ParticleEmitterBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.RedstoneImprovedBlockClass;
import obnozo.TickableBlockEntity;

public class ParticleEmitterBlock extends RedstoneImprovedBlockClass implements EntityBlock{

    public static final BooleanProperty ACTIVED = BooleanProperty.m_61465_("actived");
	
	/**
	 * Six-way facing, taken from the clicked face at placement; nothing in this class reads it
	 * back.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    
	public ParticleEmitterBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50286_));
        // Default state: inactive and facing UP; both properties are registered in m_7926_.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVED ,false).m_61124_(FACING , Direction.UP));
    }
  

    @Nullable 
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new ParticleEmitterBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState blockState,BlockEntityType<T> type) {
        // Only the level is passed to the helper, so state and type play no part in the ticker
        // choice.
        return TickableBlockEntity.getTickerHelper(pLevel);
    }
    
    
	
	@Override
	 public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The screen is opened on the server only; the client side just returns SUCCESS so the
		// hand swing still happens.
		if(!world.f_46443_) {
			BlockEntity tileEntity = world.m_7702_(pos);
	        // A missing or foreign block entity at this position is treated as a broken state and
	        // fails loudly instead of opening nothing.
	        if (!(tileEntity instanceof ParticleEmitterBlockEntity)) {
	            throw new IllegalStateException("Il Proveider container manca!");
	        }
	        ParticleEmitterBlockEntity be = (ParticleEmitterBlockEntity) tileEntity;
            // The cast holds on the server side, where players are ServerPlayer; passing pos sends
            // the block position to the client with the open request.
            NetworkHooks.openScreen((ServerPlayer) entity,be,pos);
        }
		return InteractionResult.SUCCESS;
	   }
    
	
	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean flag) {
		// Rather than reading signals immediately, the check is deferred one tick to m_213897_, so
		// several neighbour changes in the same tick end in a tick-time check.
		world.m_186460_(pos, this, 1);
	};
	
	@Override
	public void m_213897_(BlockState blockState, ServerLevel level, BlockPos pos, RandomSource randomSource) {
		// Unlike ResistanceBlock, the facing argument is null here, so the six lookups are not
		// tied to FACING.
		int valoreRedstone = this.getRedstoneSignalFromDirection(null,DIREZIONE.SOPRA, level, pos);
		
		// Each comparison keeps the larger value, so the result is the maximum over all six; for
		// example 0, 3, 0, 7, 0 and 2 give 7. A side that wins is read a second time to store it.
		if(this.getRedstoneSignalFromDirection(null ,DIREZIONE.SOTTO, level, pos) > valoreRedstone) {
			valoreRedstone = this.getRedstoneSignalFromDirection(null,DIREZIONE.SOTTO, level, pos);
		}
		
		if(this.getRedstoneSignalFromDirection(null,DIREZIONE.DIETRO, level, pos) > valoreRedstone) {
			valoreRedstone = this.getRedstoneSignalFromDirection(null,DIREZIONE.DIETRO, level, pos);
		}
		
		if(this.getRedstoneSignalFromDirection(null,DIREZIONE.AVANTI, level, pos) > valoreRedstone) {
			valoreRedstone = this.getRedstoneSignalFromDirection(null,DIREZIONE.AVANTI, level, pos);
		}
		
		if(this.getRedstoneSignalFromDirection(null,DIREZIONE.SINISTRA, level, pos) > valoreRedstone) {
			valoreRedstone = this.getRedstoneSignalFromDirection(null,DIREZIONE.SINISTRA, level, pos);
		}
		
		if(this.getRedstoneSignalFromDirection(null,DIREZIONE.DESTRA, level, pos) > valoreRedstone) {
			valoreRedstone = this.getRedstoneSignalFromDirection(null,DIREZIONE.DESTRA, level, pos);
		}
		
		// The state is written only when it disagrees with the signal: inactive with a signal
		// above 0 turns on, active with 0 turns off. Any other case, such as an active block still
		// receiving 7, leaves the world untouched.
		if((!blockState.m_61143_(ACTIVED) && (valoreRedstone > 0)) || (blockState.m_61143_(ACTIVED) && valoreRedstone == 0)) {
			// Flag 3 both notifies neighbours and sends the change to clients.
			level.m_7731_(pos, blockState.m_61124_(ACTIVED , (valoreRedstone > 0)), 3);
		}
		
	}

	@Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
    	   // A full 16×16×16 cube, so FACING has no effect on the shape.
    	   return Block.m_49796_(0, 0, 0, 16, 16, 16);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(FACING ,ACTIVED);
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
    	return super.m_5573_(pContext).m_61124_(ACTIVED ,false).m_61124_(FACING ,   pContext.m_43719_());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Comparing blocks rather than states skips state-only changes such as toggling ACTIVED,
        // so drops() runs only when the emitter itself is replaced or removed.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof ParticleEmitterBlockEntity be) {
                be.drops();
            }
        }
        // The block entity is fetched before this parent call so it is still reachable when
        // drops() runs.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
    
}
