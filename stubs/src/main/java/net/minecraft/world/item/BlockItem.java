// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        BY_BLOCK.put(block, this);
    }

    /** "block.<namespace>.<path>", like the block's own name. */
    @Override
    protected String getDescriptionId() {
        return "block" + super.getDescriptionId().substring(4);
    }
}
