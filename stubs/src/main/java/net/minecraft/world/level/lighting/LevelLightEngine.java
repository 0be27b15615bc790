// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Light without spreading: sky light where the sky is seen, and the light of the block itself. */
public class LevelLightEngine {
    private final Level level;

    public LevelLightEngine(Level level) {
        this.level = level;
    }

    public int m_75831_(BlockPos pos, int skyDarken) {
        BlockState state = level.m_8055_(pos);
        int blockLight = state.m_60734_().getLightEmission(state, level, pos);
        int skyLight = level.m_45527_(pos) ? 15 : 0;
        return Math.max(blockLight, skyLight - skyDarken);
    }
}
