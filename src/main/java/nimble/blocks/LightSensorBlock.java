/*
 * Defines a directional redstone source block with an attached block entity. Placement stores the
 * clicked face in FACING. The outline is a slab 6/16 thick that lies against the face opposite
 * FACING. The emitted signal is whatever POWER holds. In this class POWER and ACTIVED are only
 * ever written as 0 and false, and the ticker comes from TickableBlockEntity.getTickerHelper.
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import nimble.blocks.entitys.LightSensorBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.RedstoneImprovedBlockClass;
import obnozo.TickableBlockEntity;

public class LightSensorBlock extends RedstoneImprovedBlockClass implements EntityBlock{

	/**
	 * Same 0..15 range as a vanilla redstone signal, so m_6378_ can return it unchanged.
	 */
	public static final IntegerProperty POWER =  IntegerProperty.m_61631_("power", 0, 15);
	public static final BooleanProperty ACTIVED = BooleanProperty.m_61465_("actived");
	
	/**
	 * A six-way facing, so the sensor can sit on floors, ceilings and walls, unlike a
	 * horizontal-only facing.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    public LightSensorBlock() {
        // Copies the behaviour properties of an existing vanilla block and changes only its map
        // colour.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50329_).m_284180_(MapColor.f_283869_));
        // Default state; each property set here must also be added in m_7926_, otherwise setting
        // it on the state fails.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWER ,0).m_61124_(ACTIVED ,false).m_61124_(FACING , Direction.UP));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // One new block entity for each placed block, built from its position and current state.
        return new LightSensorBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState blockState,BlockEntityType<T> type) {
        // The helper gets only the level, so the same ticker choice holds whatever the state or
        // block entity type.
        return TickableBlockEntity.getTickerHelper(pLevel);
    }

    @Override
    public void m_213897_(BlockState blockState, ServerLevel level, BlockPos pos, RandomSource randomSource) {
    	
    }
    
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
    	// Box coordinates are in sixteenths of a block; this default is the UP case, a slab lying
    	// on the floor from y 0 to 6.
    	VoxelShape sh = Block.m_49796_(0, 0, 0, 16, 6, 16);
    	// Each case places the slab against the face opposite FACING, which is the block the
    	// sensor was placed on. For example, clicking the south face of a block gives FACING SOUTH
    	// and a slab from z 0 to 6, touching that block on the north.
    	switch(state.m_61143_(FACING)) {
    		case UP:
    			break;
    		case DOWN:
    			sh = Block.m_49796_(0, 10, 0, 16, 16, 16);
    			break;
    		case NORTH:
    			sh = Block.m_49796_(0, 0, 10, 16, 16, 16);
    			break;
    		case SOUTH:
    			sh = Block.m_49796_(0, 0, 0, 16, 16, 6);
    			break;
    		case EAST:
    			sh = Block.m_49796_(0, 0, 0, 6, 16, 16);
    			break;
    		case WEST:
    			sh = Block.m_49796_(10, 0, 0, 16, 16, 16);
    			break;
    	}
    	
        return sh;
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The parent's properties are registered first, then this block's three are added on top.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(POWER , FACING , ACTIVED);
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
    	// FACING becomes the clicked face, so placing against a ceiling gives DOWN and the slab
    	// hangs at the top of the cell.
    	return super.m_5573_(pContext).m_61124_(POWER ,0).m_61124_(ACTIVED ,false).m_61124_(FACING ,   pContext.m_43719_());
    }
    
    @Override
	public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
    	 // Gives the same strength on every side, because the queried direction is ignored.
    	 return state.m_61143_(POWER);
    }
 
}
