// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() {
        return items.length;
    }

    public boolean m_7983_() {
        return Arrays.stream(items).allMatch(ItemStack::m_41619_);
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public ItemStack m_7407_(int slot, int amount) {
        ItemStack taken = items[slot].m_41620_(amount);
        if (!taken.m_41619_()) m_6596_();
        return taken;
    }

    public ItemStack m_8016_(int slot) {
        ItemStack taken = items[slot];
        items[slot] = ItemStack.f_41583_;
        return taken;
    }

    /**
     * Stores any count; Minecraft trims stacks above the container limit.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }

    /**
     * Empty here; Minecraft tells the container's listeners.
     */
    public void m_6596_() {
    }

    public boolean m_6542_(Player player) {
        return true;
    }

    public void m_6211_() {
        Arrays.fill(items, ItemStack.f_41583_);
        m_6596_();
    }
}
