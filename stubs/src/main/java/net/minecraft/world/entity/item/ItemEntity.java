// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        setPos(x, y, z);
        this.item = item;
    }

    /** The live stack: whoever shrinks it to nothing picks the entity up. */
    public ItemStack m_32055_() {
        return item;
    }

    @Override
    public boolean isRemoved() {
        return item.m_41619_();
    }
}
