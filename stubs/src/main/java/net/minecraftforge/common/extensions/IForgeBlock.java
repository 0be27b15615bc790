// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface IForgeBlock {
    default boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
        return state.m_60734_().m_7899_(state) && direction != null;
    }

    // the stand-in's Properties have no light level
    default int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    default int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }
}
