/*
 * Defines a flat, instantly broken redstone switch facing a horizontal direction, which flips its
 * ACTIVED state either when used or when a tick finds a signal on its DIETRO side. A change to the
 * block in front schedules that tick one game tick later, and every flip goes through
 * cambiaStatoAttivo, which stores the new state and notifies the neighbours and the block behind.
 * While active it outputs strength 15 only in the FACING direction, connects to redstone only
 * along the FACING axis and shows red dust near its back edge.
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import obnozo.Operazioni;
import obnozo.RedstoneImprovedBlockClass;

public class SwitchBlock extends RedstoneImprovedBlockClass {

    public static final BooleanProperty ACTIVED = BooleanProperty.m_61465_("actived");
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public SwitchBlock() {

        // No occlusion, zero strength, destroyed rather than pushed by pistons, and never treated
        // as a redstone conductor.
        super(BlockBehaviour.Properties.m_284310_().m_60955_().m_284180_(MapColor.f_283947_).m_60978_(0.0F).m_60918_(SoundType.f_56736_)
                .m_278166_(PushReaction.DESTROY).m_60924_((state, world, pos) -> false));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(ACTIVED, false));
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand,
                                 BlockHitResult hit) {
        // Each server-side use toggles the state unconditionally and plays a sound; client calls
        // only return SUCCESS.
        if (!world.f_46443_) {
            cambiaStatoAttivo(blockstate, world, pos);
            world.m_5594_(null, pos, SoundEvents.f_12088_, SoundSource.BLOCKS, 1.0f, 1);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(ACTIVED, FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is set opposite to the placer's horizontal facing, so the switch points back
        // toward the player who placed it.
        return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(ACTIVED, false);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror is turned into the rotation it applies to FACING, so FACING is the only
        // property that changes.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock,
                                BlockPos pFromPos, boolean pIsMoving) {
        // Breaks and drops the switch once the block below no longer supports it.
        if (!m_49936_(pLevel, pPos.m_7495_())) {
            pLevel.m_46961_(pPos, true);
        }

        // reagisce solo ai cambiamenti del blocco davanti
        if (!pFromPos.equals(pPos.m_121945_(pState.m_61143_(FACING)))) {
            return;
        }
        // The signal is read in the scheduled tick, not in this handler.
        pLevel.m_186460_(pPos, this, 1);
    }

    @Override
    public void m_213897_(BlockState blockState, ServerLevel level, BlockPos pPos, RandomSource pRandom) {
        // Any positive strength flips ACTIVED, so each tick scheduled while the input stays
        // powered toggles it again; strength 0 leaves it unchanged.
        int power = getRedstoneSignalFromDirection(blockState.m_61143_(FACING), DIREZIONE.DIETRO, level, pPos);
        if (power > 0) {
            cambiaStatoAttivo(blockState, level, pPos);
        }
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        return m_49936_(pLevel, pPos.m_7495_());
    }

    @Override
    public void m_214162_(BlockState blockStateIn, Level worldIn, BlockPos pos, RandomSource rand) {
        super.m_214162_(blockStateIn, worldIn, pos, rand);

        if (blockStateIn.m_61143_(ACTIVED)) {
            if (rand.m_188499_()) {
                // The particle sits 0.35 toward the side opposite FACING: facing NORTH at z 20
                // gives a base z of 20.85, facing WEST moves x up by 0.35 instead.
                double x = pos.m_123341_() + 0.5D + (blockStateIn.m_61143_(FACING).equals(Direction.WEST) ? 0.35D : (blockStateIn.m_61143_(FACING).equals(Direction.EAST) ? -0.35D : 0.0D));
                double y = pos.m_123342_() + 0.5D;
                double z = pos.m_123343_() + 0.5D + (blockStateIn.m_61143_(FACING).equals(Direction.NORTH) ? 0.35D : (blockStateIn.m_61143_(FACING).equals(Direction.SOUTH) ? -0.35D : 0.0D));

                // Pure red dust at scale 1, emitted with an x velocity of 0.2 after a ±0.1
                // horizontal jitter.
                DustParticleOptions redstoneParticle = new DustParticleOptions(new Vector3f(1.0F, 0.0F, 0.0F), 1.0F);
                double offsetX = x + Operazioni.getRandomBetween(-0.1, 0.1);
                double offsetZ = z + Operazioni.getRandomBetween(-0.1, 0.1);
                worldIn.m_7106_(redstoneParticle, offsetX, y, offsetZ, 0.2, 0.0, 0.0);

            }
        }
    }

    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction side) {
        // Only the FACING side and its opposite connect; a null side never does.
        return side == null ? false : (side == state.m_61143_(FACING).m_122424_() || side == (state.m_61143_(FACING)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // A full-width plate two pixels tall.
        return Block.m_49796_(0, 0, 0, 16, 2, 16);
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Full strength 15 only when active and the queried direction equals FACING; every other
        // direction gets 0.
        return state.m_61143_(ACTIVED) && direction == state.m_61143_(FACING) ? 15 : 0;
    }

    private void cambiaStatoAttivo(BlockState blockState, Level pLevel, BlockPos pPos) {
        // Writes the flipped state with flag 3, then notifies the blocks around this position and
        // the ones around the block behind FACING.
        pLevel.m_7731_(pPos, blockState.m_61124_(ACTIVED, !blockState.m_61143_(ACTIVED)), 3);
        pLevel.m_46717_(pPos, this);
        pLevel.m_46672_(pPos.m_121945_(blockState.m_61143_(FACING).m_122424_()), this);
    }
}
