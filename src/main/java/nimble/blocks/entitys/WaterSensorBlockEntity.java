/*
 * Drives a sensor block's ACTIVED state on the side where f_46443_ is false: it is off whenever
 * m_45527_ fails for its position, and otherwise equals m_46471_.
 */
package nimble.blocks.entitys;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import nimble.blocks.WaterSensorBlock;
import nimble.init.ModBlockEntityes;

import obnozo.TickableBlockEntity;

public class WaterSensorBlockEntity extends BlockEntity implements TickableBlockEntity {

    public WaterSensorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityes.WATER_SENSOR.get(), pos, state);
    }

    @Override
    public void tick(){
        if(this.f_58857_==null || this.f_58857_.f_46443_) return;

        if(!this.f_58857_.m_45527_(this.m_58899_()) && this.m_58900_().m_61143_(WaterSensorBlock.ACTIVED)){ // senza cielo visibile: disattiva
            this.f_58857_.m_7731_(this.f_58858_, this.m_58900_().m_61124_(WaterSensorBlock.ACTIVED, false), 3);
        }
        else if(this.f_58857_.m_45527_(this.m_58899_()) &&
                ((this.f_58857_.m_46471_() && !this.m_58900_().m_61143_(WaterSensorBlock.ACTIVED))
                        || (!this.f_58857_.m_46471_() && this.m_58900_().m_61143_(WaterSensorBlock.ACTIVED)))){ // cielo visibile: segue la pioggia
            // Writing only when ACTIVED differs from the rain flag avoids a flag-3 state update on
            // every tick.
            this.f_58857_.m_7731_(this.f_58858_, this.m_58900_().m_61124_(WaterSensorBlock.ACTIVED, this.f_58857_.m_46471_()), 3);
        }
    }
}
