// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /** "block.<namespace>.<path>", like the block's own name. */
    @Override
    protected String getDescriptionId() {
        return "block" + super.getDescriptionId().substring(4);
    }

    /** Host: places the block as a player's click does (flags 11), if it can stand there; uses one item. */
    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        if (state == null || !context.m_43725_().m_8055_(context.m_8083_()).isAir()
                || !block.m_7898_(state, context.m_43725_(), context.m_8083_())) {
            return InteractionResult.PASS;
        }
        context.m_43725_().m_7731_(context.m_8083_(), state, 11);
        BlockState placed = context.m_43725_().m_8055_(context.m_8083_());
        if (placed.m_60713_(block)) {
            block.m_6402_(context.m_43725_(), context.m_8083_(), placed, context.getPlayer(), context.getItemInHand());
        }
        context.getItemInHand().m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
