/*
 * Builds one property set for a block and passes it to the RedstoneImprovedBlockClass constructor.
 */
package nimble.blocks;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

import obnozo.RedstoneImprovedBlockClass;

public class TestBlock extends RedstoneImprovedBlockClass {

    public TestBlock() {

        // The closing lambda answers false for every state, world and position, whatever its
        // inputs.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60955_().m_284180_(MapColor.f_283947_).m_60978_(0.0f).m_60918_(SoundType.f_56736_)
                .m_278166_(PushReaction.DESTROY).m_60924_
                        ((state, world, pos) -> false));

    }
}
