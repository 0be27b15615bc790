/*
 * Each server tick, reads the light level at the block the sensor faces and mirrors it into the
 * block's POWER and ACTIVED properties, notifying neighbours when it changes.
 */
package nimble.blocks.entitys;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import nimble.blocks.LightSensorBlock;
import nimble.init.ModBlockEntityes;

import obnozo.TickableBlockEntity;

public class LightSensorBlockEntity extends BlockEntity implements TickableBlockEntity {

    public LightSensorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntityes.LIGHT_SENSOR.get(), pPos, pBlockState);
    }

    @Override
    public void tick() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) {
            return;
        }

        BlockPos davanti = this.m_58899_();

        // Picks the neighbour one block along FACING; for example, NORTH is z - 1 and EAST is x +
        // 1.
        switch (this.m_58900_().m_61143_(LightSensorBlock.FACING)) {
            case UP -> {
                davanti = davanti.m_7494_();
            }
            case DOWN -> {
                davanti = davanti.m_7495_();
            }
            case NORTH -> {
                davanti = davanti.m_7918_(0, 0, -1);
            }
            case SOUTH -> {
                davanti = davanti.m_7918_(0, 0, 1);
            }
            case EAST -> {
                davanti = davanti.m_7918_(1, 0, 0);
            }
            case WEST -> {
                davanti = davanti.m_7918_(-1, 0, 0);
            }
        }
        int emission = this.f_58857_.m_5518_().m_75831_(davanti, this.f_58857_.m_7445_());

        // The state is written only when the reading differs from POWER, which avoids a block
        // update on every tick. A reading of 12 stores POWER 12 and ACTIVED true, while 0 stores
        // POWER 0 and ACTIVED false.
        if (this.m_58900_().m_61143_(LightSensorBlock.POWER) != emission) {
            this.f_58857_.m_7731_(this.f_58858_, this.m_58900_()
                            .m_61124_(LightSensorBlock.ACTIVED, emission > 0)
                            .m_61124_(LightSensorBlock.POWER, emission),
                    3);

            this.f_58857_.m_46717_(this.m_58899_(), this.m_58900_().m_60734_());
        }
    }
}
