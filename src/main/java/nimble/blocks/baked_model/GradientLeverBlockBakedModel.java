/*
 * Slides a fixed set of quads in a lever model by a distance that grows with the block's POWER
 * value. All other quads are left as they are. Index list QuadsDaMuovere picks the quads to move,
 * and ATTACH_FACE with FACING picks the axis and sign. The shift itself is done by translateQuad
 * from CustomBakedModelBlock.
 */
package nimble.blocks.baked_model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;

import nimble.blocks.GradientLeverBlock;

import org.jetbrains.annotations.Nullable;

public class GradientLeverBlockBakedModel extends CustomBakedModelBlock {

    /**
     * These are positions in the original model's quad list, so they only hit the intended quads
     * while the model keeps its quad order. Any index past the end of the list is simply never
     * reached.
     */
    List<Integer> QuadsDaMuovere = new ArrayList<Integer>(List.of(35,34,33,32,31,30,36,37,38,39,40,41));

    public GradientLeverBlockBakedModel(BakedModel originalModel) {
        super(originalModel);
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand) {
        // Only the side-less request with a known state is altered; per-side lists and calls
        // without a state go to the parent unchanged.
        if(side == null && state != null) {
            List<BakedQuad> quads = originalModel.m_213637_(state, side, rand);
            List<BakedQuad> newQuads = new ArrayList<>();

            int power = state.m_61143_(GradientLeverBlock.POWER);
            Direction facing = state.m_61143_(GradientLeverBlock.FACING);
            AttachFace attachFace = state.m_61143_(GradientLeverBlock.ATTACH_FACE);

            // The offset scales linearly from 0 at POWER 0 to 0.625 at POWER 15. For example,
            // POWER 6 gives 6 / 15 * 0.625 = 0.25. The float cast keeps 6 / 15 from truncating to
            // 0.
            float offset = (float) power / 15 * 0.625F;
            // Each quad is added at its own position, so the output keeps the original order and
            // length.
            for (int x = 0; x < quads.size(); x++) {
                if(QuadsDaMuovere.contains(x)){
                    switch (attachFace) {
                        case FLOOR -> {
                            if(facing.equals(Direction.NORTH)){
                                newQuads.add(translateQuad(quads.get(x), 0, 0, offset));
                            }else if(facing.equals(Direction.SOUTH)){
                                newQuads.add(translateQuad(quads.get(x), 0, 0, -offset));
                            }else if(facing.equals(Direction.EAST)){
                                newQuads.add(translateQuad(quads.get(x), -offset, 0, 0));
                            }else {
                                // WEST and any other facing land here, moving along positive x.
                                newQuads.add(translateQuad(quads.get(x), offset, 0, 0));
                            }
                        }
                        // On a wall the shift is always along positive y, whatever the facing.
                        case WALL -> newQuads.add(translateQuad(quads.get(x), 0, offset, 0));
                        // Ceiling signs mirror the floor's; for example, NORTH moves by -offset on
                        // z instead of +offset.
                        case CEILING -> {
                            if(facing.equals(Direction.NORTH)){
                                newQuads.add(translateQuad(quads.get(x), 0, 0, -offset));
                            }else if(facing.equals(Direction.SOUTH)){
                                newQuads.add(translateQuad(quads.get(x), 0, 0, offset));
                            }else if(facing.equals(Direction.EAST)){
                                newQuads.add(translateQuad(quads.get(x), offset, 0, 0));
                            }else {
                                newQuads.add(translateQuad(quads.get(x), -offset, 0, 0));
                            }
                        }
                    }
                } else {
                    newQuads.add(quads.get(x));
                }
            }

            return newQuads;
        } else {
            return super.m_213637_(state, side, rand);
        }
    }
}
