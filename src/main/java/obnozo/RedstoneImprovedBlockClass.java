package obnozo;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * Base block for subclasses that read redstone from directions relative to their facing. Every
 * state reports analog output and is treated as a signal source.
 */
public class RedstoneImprovedBlockClass  extends Block {
    /**Classe che racchiude dei tool per potenziare un blocco con interazioni di redstone
     *
     */
    public RedstoneImprovedBlockClass(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Sides relative to the block. They map to world directions only inside
     * getRedstoneSignalFromDirection.
     */
    public enum DIREZIONE{
        AVANTI,
        DIETRO,
        DESTRA,
        SINISTRA,
        SOPRA,
        SOTTO
    }
    /**
     * Funzione per avere segnale redstone
     * !!! Da valorizzare in destra e sinistra cosi da confrontare con la direzione che ho assegnato.
     *
     */
    public int getRedstoneSignalFromDirection(@Nullable Direction BlockFacingDirection, DIREZIONE DirezioneArrivoSegnaleRedstone, Level level, BlockPos posBlocco) {
        int redstonePower = 0;
        //Verifico che non ho nessun Direzione settato
        if(BlockFacingDirection == null){
            // A null facing means fixed world axes: AVANTI is z-1, DIETRO z+1, DESTRA x+1,
            // SINISTRA x-1. The direction passed always matches the offset toward the neighbor.
            switch (DirezioneArrivoSegnaleRedstone) {
                case AVANTI:
                    // Retrieve signal from the north face
                    redstonePower = level.m_277185_(posBlocco.m_7918_(0 , 0 , -1), Direction.NORTH);
                    break;
                case DIETRO:
                    // Retrieve signal from the south face
                    redstonePower = level.m_277185_(posBlocco.m_7918_(0 , 0 , 1), Direction.SOUTH);
                    break;
                case DESTRA:
                    // Retrieve signal from the east face
                    redstonePower = level.m_277185_(posBlocco.m_7918_(1 , 0 , 0), Direction.EAST);
                    break;
                case SINISTRA:
                    // Retrieve signal from the west face
                    redstonePower = level.m_277185_(posBlocco.m_7918_(-1 , 0 , 0), Direction.WEST);
                    break;
                case SOPRA:
                    // Retrieve signal from the top face
                    redstonePower = level.m_277185_(posBlocco.m_7918_(0 , 1 , 0), Direction.UP);
                    break;
                case SOTTO:
                    // Retrieve signal from the bottom face
                    redstonePower = level.m_277185_(posBlocco.m_7918_(0 , -1 , 0), Direction.DOWN);
                    break;
            }

        }
        else { // Assegno direzione in base alla direzione del blocco
            // With a facing set, the four horizontal sides rotate with it. SOPRA and SOTTO still
            // use world up and down.
            switch (DirezioneArrivoSegnaleRedstone) {
                case AVANTI:
                    // Retrieve signal from the face opposite to the facing direction
                    redstonePower = level.m_277185_(posBlocco.m_121945_(BlockFacingDirection.m_122424_()), BlockFacingDirection.m_122424_());
                    break;
                case DIETRO:
                    // Retrieve signal from the face in the facing direction
                    redstonePower = level.m_277185_(posBlocco.m_121945_(BlockFacingDirection), BlockFacingDirection);
                    break;
                case DESTRA:
                    // Retrieve signal from the counter-clockwise side
                    redstonePower = level.m_277185_(posBlocco.m_121945_(BlockFacingDirection.m_122428_()), BlockFacingDirection.m_122428_());
                    break;
                case SINISTRA:
                    // Retrieve signal from the clockwise side
                    redstonePower = level.m_277185_(posBlocco.m_121945_(BlockFacingDirection.m_122427_()), BlockFacingDirection.m_122427_());
                    break;
                case SOPRA:
                    // Retrieve signal from the top face
                    redstonePower = level.m_277185_(posBlocco.m_7918_(0 , 1 , 0), Direction.UP);
                    break;
                case SOTTO:
                    // Retrieve signal from the bottom face
                    redstonePower = level.m_277185_(posBlocco.m_7918_(0 , -1 , 0), Direction.DOWN);
                    break;
            }
        }

        // Stays 0 only when the neighbor gives no power. A null DIREZIONE throws
        // NullPointerException at the switch.
        return redstonePower;
    }

    /**
     * Funzione dove setto render shape del blocco
     */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Quando il blocco è rimosso
     */
    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        super.m_6810_(state, world, pos, newState, isMoving);
    }

    /**
     * True for every state. The analog value itself comes from m_6782_, which defers to Block's
     * default.
     */
    public boolean m_7278_(BlockState state) {
        //True means that the block provides an analog output signal
        return true;
    }

    @Override
    public int m_6782_(BlockState blockState, Level level, BlockPos blockPos) {
        return super.m_6782_(blockState, level, blockPos);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
        // Both signal queries return the same value for every face, so this block never makes the
        // two differ.
        return m_6378_(state, world, pos, direction); // The direct signal equals the normal signal
    }

    // Regulates how fire is produced from a block
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // Returns 0 for every face and position.
        return 0; // Il blocco non è infiammabile
    }

    @Override
    public void m_6402_(Level level, BlockPos blockPos, BlockState blockState, @Nullable LivingEntity livingEntity, ItemStack itemStack) {
        // Runs m_186460_ for this block with argument 1 only when a living entity is the placer;
        // placements with a null entity skip it.
        if(livingEntity != null) level.m_186460_(blockPos, this, 1);
    }
}
