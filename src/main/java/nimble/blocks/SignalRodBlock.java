/*
 * Defines a rod-shaped redstone block, backed by a SignalRodBlockEntity, that must stand on a
 * supporting block and carries three state properties: ACTIVED, POWER (0–15) and MODE (0 or 1).
 * Any neighbour change either breaks the rod or schedules a tick, and that tick hands the
 * strongest of its four side signals to the block entity through TrasmettiSegnale. A sneaking
 * player's use on the server opens the block entity's screen; any other server-side use cycles
 * MODE, at most once per 500 ms, and calls the block entity's static LevelUpdate. The rod emits
 * POWER only while ACTIVED is true and MODE is 1.
 */
package nimble.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import nimble.blocks.entitys.SignalRodBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.RedstoneImprovedBlockClass;
import obnozo.TickableBlockEntity;

public class SignalRodBlock extends RedstoneImprovedBlockClass implements EntityBlock {

    public static final BooleanProperty ACTIVED = BooleanProperty.m_61465_("actived");
    /**
     * POWER is the strength emitted in MODE 1; its 0–15 range matches redstone signal levels.
     */
    public static final IntegerProperty POWER = IntegerProperty.m_61631_("power", 0, 15);
    /**
     * Only two values exist, so the mode cycle in the use handler wraps from 1 back to 0.
     */
    public static final IntegerProperty MODE = IntegerProperty.m_61631_("mode", 0, 1);

    // istante (ms) dopo il quale il cambio modalità è di nuovo permesso
    private Long Cooldown;
    /**
     * Copies the behaviour properties of a vanilla block, replaces its map colour and registers a
     * default state that is inactive, unpowered and in MODE 0. Cooldown starts at construction
     * time, so the first mode change is allowed at once.
     */
    public SignalRodBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_152587_).m_284180_(MapColor.f_283832_));
        Cooldown=System.currentTimeMillis();
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVED, false).m_61124_(POWER, 0).m_61124_(MODE, 0));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
// ritorna l'instanza dell'Entita
        return new SignalRodBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The ticker comes from the shared helper and depends only on the level, not on the state
        // or the block entity type requested.
        return TickableBlockEntity.getTickerHelper(pLevel);
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock,
                                BlockPos pFromPos, boolean pIsMoving) {
        // With no support below, the rod breaks and drops itself; otherwise its inputs are read in
        // a tick scheduled one game tick later.
        if (!m_49936_(pLevel, pPos.m_7495_())) {
            pLevel.m_46961_(pPos, true);
        } else {
            pLevel.m_186460_(pPos, this, 1);
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel level, BlockPos pPos, RandomSource pRandom) {
        // If the block entity here is missing or of another type, the tick does nothing.
        if (level.m_7702_(pPos) instanceof SignalRodBlockEntity) {
            SignalRodBlockEntity tile = (SignalRodBlockEntity) level.m_7702_(pPos);

            // trasmette il segnale più forte ricevuto dai quattro lati
            int valoreMaggiore = getRedstoneSignalFromDirection(null, DIREZIONE.DIETRO, level, pPos);
            int valMomentaneo = getRedstoneSignalFromDirection(null, DIREZIONE.AVANTI, level, pPos);

            // Running maximum over the sides: with DIETRO 3, AVANTI 7, DESTRA 0 and SINISTRA 5 the
            // value sent is 7; with no input anywhere it is 0.
            if (valoreMaggiore < valMomentaneo) {
                valoreMaggiore = valMomentaneo;
            }

            valMomentaneo = getRedstoneSignalFromDirection(null, DIREZIONE.DESTRA, level, pPos);

            if (valoreMaggiore < valMomentaneo) {
                valoreMaggiore = valMomentaneo;
            }

            valMomentaneo = getRedstoneSignalFromDirection(null, DIREZIONE.SINISTRA, level, pPos);

            if (valoreMaggiore < valMomentaneo) {
                valoreMaggiore = valMomentaneo;
            }

            // The result is passed on even when it is 0, so the block entity also sees a lost
            // signal.
            tile.TrasmettiSegnale(valoreMaggiore);
        }
    }

    @Override
    public void m_214162_(BlockState blockStateIn, Level worldIn, BlockPos pos, RandomSource rand) {
        super.m_214162_(blockStateIn, worldIn, pos, rand);

        // Shriek particles appear only while ACTIVED and in MODE 0; the two nested coin flips give
        // each call a one-in-four chance, centred just above the middle of the block.
        if (blockStateIn.m_61143_(ACTIVED) && blockStateIn.m_61143_(MODE).equals(0)) {
            if (rand.m_188499_()) {
                if (rand.m_188499_()) {
                    double x = pos.m_123341_() + 0.5D;
                    double y = pos.m_123342_() + 0.6D;
                    double z = pos.m_123343_() + 0.5D;
                    worldIn.m_7106_(new ShriekParticleOption(3), x, y, z, 0.0D, 0.0D, 0.0D);
                }
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level level, BlockPos pos, Player entity, InteractionHand hand,
                                 BlockHitResult hit) {
        // This branch runs only on the server for a sneaking player; every other case, including
        // all client-side calls, goes to the else branch.
        if (!level.f_46443_ && entity.m_6047_()) {
            BlockEntity tile = level.m_7702_(pos);

            // The screen needs the block entity as its provider, so a missing or wrong entity
            // raises an error instead of being ignored.
            if (!(tile instanceof SignalRodBlockEntity be)) {
                throw new IllegalStateException("Il Proveider container manca!");
            }

            NetworkHooks.openScreen((ServerPlayer) entity, be, pos);
            return InteractionResult.SUCCESS;
        } else {
            // Cooldown is compared with wall-clock milliseconds, so mode changes are limited to
            // one per 500 ms regardless of the game tick rate.
            if (!level.f_46443_ && System.currentTimeMillis() > Cooldown) {
                // Cycles the mode 0 → 1 → 0.
                int newValue = blockstate.m_61143_(MODE) + 1;
                if (newValue >= 2)
                    newValue = 0;
                // Flag 3 both notifies neighbours and sends the new state to clients.
                level.m_7731_(pos, blockstate.m_61124_(MODE, newValue), 3);
                level.m_5594_(null, pos, SoundEvents.f_12088_, SoundSource.BLOCKS, 1.0f, 1);
                // LevelUpdate runs after every mode change, in either direction.
                SignalRodBlockEntity.LevelUpdate(level);
                Cooldown = System.currentTimeMillis() + 500;
            }
        }
        // SUCCESS is returned on both sides and during the cooldown too, so the use is always
        // consumed.
        return InteractionResult.SUCCESS;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // A 10×3×10 pixel base, a 2×9×2 shaft from height 3 to 12, and a 4×4×4 cap on top.
        return Shapes.m_83124_(
                Block.m_49796_(3, 0.01, 3, 13, 3, 13),
                Block.m_49796_(7, 3, 7, 9, 12, 9),
                Block.m_49796_(6, 12, 6, 10, 16, 10));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(ACTIVED, POWER, MODE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Whatever the parent returns, a newly placed rod starts inactive, unpowered and in MODE
        // 0.
        return super.m_5573_(context).m_61124_(ACTIVED, false).m_61124_(POWER, 0).m_61124_(MODE, 0);
    }


    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
    {
        // Emits the same POWER toward every direction, but only when ACTIVED and in MODE 1;
        // otherwise 0.
        return state.m_61143_(ACTIVED) && state.m_61143_(MODE).equals(1) ? state.m_61143_(POWER): 0;
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        super.m_6810_(oldState, level, pos, newState, isMoving);
        // A state change that keeps the same block, such as a MODE or POWER update, returns here;
        // only removal or replacement by another block goes on.
        if (oldState.m_60713_(newState.m_60734_()))
            return;
        // LevelUpdate runs only if the removed rod was in MODE 0.
        if (oldState.m_61143_(MODE).equals(0)) {
            SignalRodBlockEntity.LevelUpdate(level);
        }
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Placement and survival both need a supporting block below, the same test the neighbour
        // handler uses to break the rod.
        return m_49936_(pLevel, pPos.m_7495_());
    }
}
