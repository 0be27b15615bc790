// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container extends Clearable {
    int m_6643_();

    boolean m_7983_();

    /** The live stack in the slot. */
    ItemStack m_8020_(int slot);

    ItemStack m_7407_(int slot, int amount);

    ItemStack m_8016_(int slot);

    void m_6836_(int slot, ItemStack stack);

    void m_6596_();

    boolean m_6542_(Player player);

    default boolean m_7013_(int slot, ItemStack stack) {
        return true;
    }
}
